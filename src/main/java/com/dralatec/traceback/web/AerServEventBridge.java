package com.dralatec.traceback.web;

import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;
import com.aerserv.sdk.AerServSettings;
import com.aerserv.sdk.AerServTransactionInformation;
import com.aerserv.sdk.AerServVirtualCurrency;
import com.aerserv.sdk.controller.AdManager;
import com.aerserv.sdk.controller.listener.AerServEventListenerLocator;
import com.aerserv.sdk.controller.listener.ExecutePlacementListener;
import com.aerserv.sdk.controller.listener.PlayPauseListener;
import com.aerserv.sdk.controller.listener.ProviderListener;
import com.aerserv.sdk.model.Placement;
import com.aerserv.sdk.model.ad.AdType;
import com.aerserv.sdk.model.ad.ProviderAd;
import com.aerserv.sdk.model.ad.VASTProviderAd;
import com.aerserv.sdk.model.vast.Ad;
import com.aerserv.sdk.model.vast.CompanionAd;
import com.aerserv.sdk.model.vast.InLine;
import com.aerserv.sdk.model.vast.MediaFile;
import com.aerserv.sdk.model.vast.VAST;
import com.aerserv.sdk.model.vast.Vpaid;
import com.aerserv.sdk.model.vast.Wrapper;
import com.aerserv.sdk.utils.UrlBuilder;
import com.aerserv.sdk.view.ASInterstitialActivity;
import com.aerserv.sdk.view.ASWebviewInterstitialActivity;
import com.aerserv.sdk.view.component.ASMraidWebView;
import com.aerserv.sdk.view.vastplayer.CompanionAdListener;
import com.aerserv.sdk.view.vastplayer.VastPlayerListener;
import com.aerserv.sdk.view.vastplayer.VpaidPlayerListener;
import com.dralatec.traceback.IAgent;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class AerServEventBridge
extends ActionBridge {

	private static int callCounter;
	private static int stateIndex = 1;
	private static char[] stringTable;
	private static long stringKey;

	static {
		try {
			char[] table = new char[1562];
			ByteBuffer.wrap(""
					.getBytes("")).asCharBuffer().get(table, 0, 1562);
			stringTable = table;
			stringKey = -5610621867609064681L;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public AerServEventBridge(String s, IAgent agent) {
		super(s, agent);
	}

	@Override
	public final String getUrlVersion() {
		int step = stateIndex + 31;
		callCounter = step % 128;
		int parity = step % 2;
		if (!this.hasUrl()) {
			int urlStep = stateIndex + 61;
			callCounter = urlStep % 128;
			IAgent agent;
			Class<UrlBuilder> type;
			int length;
			if (urlStep % 2 != 0) {
				agent = this.getAgent();
				type = UrlBuilder.class;
				length = 14;
			} else {
				agent = this.getAgent();
				type = UrlBuilder.class;
				length = 6;
			}
			this.setUrl(agent.getFirstString(type, AerServEventBridge.decodeString('\u0000', length, 0).intern()));
		}
		return this.getUrl();
	}

	@Override
	final Class<?> resolveClass(String name) {
		int index = -1;
		switch (name.hashCode()) {
			case -2145002398:
				if (name.equals(AerServEventBridge.decodeString('\u37b3', 29, 71).intern())) {
					index = 2;
				}
				break;
			case -2139192457:
				if (name.equals(AerServEventBridge.decodeString('\u2f01', 19, 514).intern())) {
					index = 30;
				}
				break;
			case -2101083431:
				if (name.equals(AerServEventBridge.decodeString('\ub8ce', 6, 420).intern())) {
					index = 23;
				}
				break;
			case -2096352748:
				if (name.equals(AerServEventBridge.decodeString('\u904d', 10, 353).intern())) {
					index = 15;
				}
				break;
			case -1967064123:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 29, 163).intern())) {
					index = 5;
				}
				break;
			case -1712420349:
				if (name.equals(AerServEventBridge.decodeString('\u2688', 19, 495).intern())) {
					index = 29;
				}
				break;
			case -1643303964:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 24, 267).intern())) {
					int matchStep = callCounter + 29;
					stateIndex = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 10;
				}
				break;
			case -1282298320:
				if (name.equals(AerServEventBridge.decodeString('\ua6d0', 13, 150).intern())) {
					index = 4;
				}
				break;
			case -1240747450:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 13, 310).intern())) {
					index = 12;
				}
				break;
			case -1034806157:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 7, 426).intern())) {
					index = 24;
				}
				break;
			case -833135126:
				if (name.equals(AerServEventBridge.decodeString('\u6826', 9, 258).intern())) {
					index = 9;
				}
				break;
			case -789838358:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 20, 460).intern())) {
					index = 26;
				}
				break;
			case -672202323:
				if (name.equals(AerServEventBridge.decodeString('\u9fe2', 22, 6).intern())) {
					index = 0;
				}
				break;
			case -637584857:
				if (name.equals(AerServEventBridge.decodeString('\u5d0f', 15, 243).intern())) {
					index = 8;
				}
				break;
			case -539360191:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 18, 533).intern())) {
					int matchStep = stateIndex + 75;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 32 : 31;
				}
				break;
			case -498060603:
				if (name.equals(AerServEventBridge.decodeString('\u7976', 9, 363).intern())) {
					int matchStep = callCounter + 9;
					stateIndex = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 16;
				}
				break;
			case -453618922:
				if (name.equals(AerServEventBridge.decodeString('\u0343', 12, 406).intern())) {
					index = 21;
				}
				break;
			case -421425361:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 20, 632).intern())) {
					index = 36;
				}
				break;
			case -334374924:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 14, 339).intern())) {
					int matchStep = stateIndex + 103;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 3 : 14;
				}
				break;
			case -150968480:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 9, 486).intern())) {
					int matchStep = callCounter + 23;
					stateIndex = matchStep % 128;
					index = matchStep % 2 == 0 ? 120 : 28;
				}
				break;
			case -95337680:
				if (name.equals(AerServEventBridge.decodeString('\u6d8a', 19, 291).intern())) {
					int matchStep = callCounter + 61;
					stateIndex = matchStep % 128;
					index = matchStep % 2 != 0 ? 11 : 125;
				}
				break;
			case 2115:
				if (name.equals(AerServEventBridge.decodeString('\u1504', 2, 418).intern())) {
					index = 22;
				}
				break;
			case 2627148:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 4, 386).intern())) {
					int matchStep = callCounter + 13;
					stateIndex = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 18;
				}
				break;
			case 82855970:
				if (name.equals(AerServEventBridge.decodeString('\u6a9c', 5, 390).intern())) {
					index = 19;
				}
				break;
			case 179997675:
				if (name.equals(AerServEventBridge.decodeString('\u787e', 43, 28).intern())) {
					int matchStep = stateIndex + 97;
					callCounter = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 1;
				}
				break;
			case 470489714:
				if (name.equals(AerServEventBridge.decodeString('\ufbd8', 29, 214).intern())) {
					index = 7;
				}
				break;
			case 766767204:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 50, 100).intern())) {
					int matchStep = callCounter + 123;
					stateIndex = matchStep % 128;
					index = matchStep % 2 == 0 ? 2 : 3;
				}
				break;
			case 876383576:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 22, 568).intern())) {
					index = 33;
				}
				break;
			case 1014149590:
				if (name.equals(AerServEventBridge.decodeString('\n', 17, 551).intern())) {
					index = 32;
				}
				break;
			case 1022340536:
				if (name.equals(AerServEventBridge.decodeString('\u14c5', 22, 192).intern())) {
					index = 6;
				}
				break;
			case 1145503791:
				if (name.equals(AerServEventBridge.decodeString('\u61d1', 11, 395).intern())) {
					index = 20;
				}
				break;
			case 1282791776:
				if (name.equals(AerServEventBridge.decodeString('\u7733', 14, 372).intern())) {
					index = 17;
				}
				break;
			case 1516787273:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 21, 611).intern())) {
					index = 35;
				}
				break;
			case 1588319052:
				if (name.equals(AerServEventBridge.decodeString('\u0000', 27, 433).intern())) {
					int matchStep = stateIndex + 41;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 62 : 25;
				}
				break;
			case 1710690600:
				if (name.equals(AerServEventBridge.decodeString('\u2e8f', 19, 652).intern())) {
					index = 37;
				}
				break;
			case 1838608869:
				if (name.equals(AerServEventBridge.decodeString('\uede1', 16, 323).intern())) {
					index = 13;
				}
				break;
			case 1943559381:
				if (name.equals(AerServEventBridge.decodeString('\u7494', 21, 590).intern())) {
					index = 34;
				}
				break;
			case 1955869213:
				if (name.equals(AerServEventBridge.decodeString('\u75bf', 6, 480).intern())) {
					index = 27;
				}
				break;
			default:
				break;
		}
		switch (index) {
			case 0:
			case 1:
				return ASInterstitialActivity.class;
			case 2:
			case 3:
				return ASWebviewInterstitialActivity.class;
			case 4:
			case 5:
				return AerServBanner.class;
			case 6:
				return AerServVirtualCurrency.class;
			case 7:
				return AerServTransactionInformation.class;
			case 8:
				return AerServSettings.class;
			case 9:
				return AdManager.class;
			case 10:
				return ExecutePlacementListener.class;
			case 11:
				return AerServInterstitial.class;
			case 12:
				return AerServConfig.class;
			case 13:
				return ProviderListener.class;
			case 14:
				return ASMraidWebView.class;
			case 15:
				return ProviderAd.class;
			case 16:
				return Placement.class;
			case 17:
				return VASTProviderAd.class;
			case 18:
				return VAST.class;
			case 19:
				return Vpaid.class;
			case 20:
				return CompanionAd.class;
			case 21:
				return AerServEvent.class;
			case 22:
				return Ad.class;
			case 23:
				return InLine.class;
			case 24:
				return Wrapper.class;
			case 25:
				return AerServEventListenerLocator.class;
			case 26:
				return AerServEventListener.class;
			case 27:
				return AdType.class;
			case 28:
				return MediaFile.class;
			case 29:
				return CompanionAdListener.class;
			case 30:
				return VpaidPlayerListener.class;
			case 31:
				return VastPlayerListener.class;
			case 32:
				return PlayPauseListener.class;
			case 33:
				return AerServEventForwarder.class;
			case 34:
				return CompanionAdForwarder.class;
			case 35:
				return VpaidPlayerForwarder.class;
			case 36:
				return VastPlayerForwarder.class;
			case 37:
				return PlayPauseForwarder.class;
			default:
				return null;
		}
	}

	@Override
	final Map<String, ActionHandler> getHandlers() {
		Map<String, ActionHandler> map = new HashMap<String, ActionHandler>();
		AerServEventBridge aerServEventBridge = this;
		map.put(AerServEventBridge.decodeString('\u0000', 24, 671).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.isCurrencyEnabled((AerServVirtualCurrency) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\ubd71', 22, 695).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getCurrencyName((AerServVirtualCurrency) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0cf3', 24, 717).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getCurrencyAmount((AerServVirtualCurrency) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u1e93', 27, 741).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getCurrencyBuyerName((AerServVirtualCurrency) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 28, 768).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getCurrencyBuyerPrice((AerServVirtualCurrency) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\ueb51', 15, 796).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getAdSourceName((AerServTransactionInformation) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 9, 811).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getSiteId();
			}
		});
		map.put(AerServEventBridge.decodeString('\u971e', 16, 820).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getPlc((AerServConfig) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\ua3d5', 7, 836).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getVast((VASTProviderAd) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 17, 843).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getTrackingEvents((Placement) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\ud290', 10, 860).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getAds((VAST) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\ue018', 23, 870).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getInLineImpressionUris((InLine) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 24, 893).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getWrapperImpressionUris((Wrapper) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u010e', 28, 917).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				AerServEventBridge.registerEventListener((String) args.get(0), (AerServEventForwarder) args.get(1));
				return null;
			}
		});
		map.put(AerServEventBridge.decodeString('\u46f3', 28, 945).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.createEventForwarder(aerServEventBridge, (AerServEventListener) args.get(0), context);
			}
		});
		map.put(AerServEventBridge.decodeString('\u1502', 26, 973).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.createVastPlayerForwarder(aerServEventBridge, (VastPlayerListener) args.get(0), context);
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 27, 999).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.createVpaidPlayerForwarder(aerServEventBridge, (VpaidPlayerListener) args.get(0), context);
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 27, 1026).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.createCompanionAdForwarder(aerServEventBridge, (CompanionAdListener) args.get(0), context);
			}
		});
		map.put(AerServEventBridge.decodeString('\ua811', 25, 1053).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.createPlayPauseForwarder(aerServEventBridge, (PlayPauseListener) args.get(0), context);
			}
		});
		map.put(AerServEventBridge.decodeString('\ufca7', 19, 1078).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.parseEvent((String) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 20, 1097).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.parseAdType((String) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 11, 1117).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getAdMarkup((Placement) args.get(0));
			}
		});
		map.put(AerServEventBridge.decodeString('\u0000', 9, 1128).intern(), new ActionHandler(){

			@Override
			public final Object handle(List<Object> args, CallContext context) {
				return AerServEventBridge.getAdType((ProviderAd) args.get(0));
			}
		});
		int step = callCounter + 65;
		stateIndex = step % 128;
		if (step % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
				return map;
			} catch (Throwable error) {
				throw error;
			}
		}
		return map;
	}

	static boolean isCurrencyEnabled(AerServVirtualCurrency currency) {
		int step = stateIndex + 119;
		callCounter = step % 128;
		int flag = step % 2 != 0 ? 0 : 1;
		boolean enabled = currency.isEnabled();
		if (flag == 0) {
			try {
				((AerServEventBridge) null).superHashCode();
			} catch (Throwable error) {
				throw error;
			}
		}
		return enabled;
	}

	static String getCurrencyName(AerServVirtualCurrency currency) {
		int step = callCounter + 115;
		stateIndex = step % 128;
		int parity = step % 2;
		String name = currency.getName();
		int endStep = stateIndex + 59;
		callCounter = endStep % 128;
		int endParity = endStep % 2;
		return name;
	}

	static BigDecimal getCurrencyAmount(AerServVirtualCurrency currency) {
		int step = stateIndex + 59;
		callCounter = step % 128;
		int flag = step % 2 != 0 ? 0 : 1;
		BigDecimal amount = currency.getAmount();
		if (flag != 1) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable error) {
				throw error;
			}
		}
		int endStep = callCounter + 37;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
		return amount;
	}

	static String getCurrencyBuyerName(AerServVirtualCurrency currency) {
		int step = stateIndex + 5;
		callCounter = step % 128;
		int parity = step % 2;
		String buyerName = currency.getBuyerName();
		int endStep = callCounter + 39;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
		return buyerName;
	}

	static BigDecimal getCurrencyBuyerPrice(AerServVirtualCurrency currency) {
		int step = callCounter + 117;
		stateIndex = step % 128;
		int parity = step % 2;
		BigDecimal buyerPrice = currency.getBuyerPrice();
		int endStep = callCounter + 113;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
		return buyerPrice;
	}

	static String getAdSourceName(AerServTransactionInformation information) {
		int step = callCounter + 65;
		stateIndex = step % 128;
		int flag = step % 2 == 0 ? 46 : 58;
		String adSourceName = information.getAdSourceName();
		if (flag == 46) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable error) {
				throw error;
			}
		}
		int endStep = callCounter + 89;
		stateIndex = endStep % 128;
		if (endStep % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
				return adSourceName;
			} catch (Throwable error) {
				throw error;
			}
		}
		return adSourceName;
	}

	static String getSiteId() {
		int step = stateIndex + 85;
		callCounter = step % 128;
		String siteId;
		if (step % 2 != 0) {
			siteId = AerServSettings.getSiteId();
			try {
				((AerServEventBridge) null).superHashCode();
			} catch (Throwable error) {
				throw error;
			}
		} else {
			siteId = AerServSettings.getSiteId();
		}
		return siteId;
	}

	static String getPlc(AerServConfig config) {
		int step = callCounter + 71;
		stateIndex = step % 128;
		int parity = step % 2;
		String plc = config.getPlc();
		int endStep = callCounter + 13;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
		return plc;
	}

	static VAST getVast(VASTProviderAd ad) {
		int step = callCounter + 43;
		stateIndex = step % 128;
		int flag = step % 2 == 0 ? 75 : 49;
		VAST vast = ad.getVast();
		if (flag == 75) {
			try {
				((AerServEventBridge) null).superHashCode();
			} catch (Throwable error) {
				throw error;
			}
		}
		int endStep = callCounter + 107;
		stateIndex = endStep % 128;
		if (endStep % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
				return vast;
			} catch (Throwable error) {
				throw error;
			}
		}
		return vast;
	}

	static Map getTrackingEvents(Placement placement) {
		int step = callCounter + 45;
		stateIndex = step % 128;
		int parity = step % 2;
		Map trackingEvents = placement.getTrackingEvents();
		int endStep = stateIndex + 123;
		callCounter = endStep % 128;
		if (endStep % 2 != 0) {
			try {
				int quotient = 48 / 0;
				return trackingEvents;
			} catch (Throwable error) {
				throw error;
			}
		}
		return trackingEvents;
	}

	static TreeSet getAds(VAST vast) {
		TreeSet ads = vast.getAds();
		new ArrayList<>(ads);
		TreeSet currentAds = vast.getAds();
		int step = stateIndex + 25;
		callCounter = step % 128;
		int parity = step % 2;
		return currentAds;
	}

	static List getInLineImpressionUris(InLine inLine) {
		int step = stateIndex + 49;
		callCounter = step % 128;
		int flag = step % 2 != 0 ? 69 : 66;
		List impressionUris = inLine.getImpressionUris();
		if (flag != 66) {
			try {
				int quotient = 23 / 0;
			} catch (Throwable error) {
				throw error;
			}
		}
		return impressionUris;
	}

	static List getWrapperImpressionUris(Wrapper wrapper) {
		int step = callCounter + 123;
		stateIndex = step % 128;
		int parity = step % 2;
		List impressionUris = wrapper.getImpressionUris();
		int endStep = callCounter + 63;
		stateIndex = endStep % 128;
		if (endStep % 2 == 0) {
			try {
				int length = ((Object[]) null).length;
				return impressionUris;
			} catch (Throwable error) {
				throw error;
			}
		}
		return impressionUris;
	}

	static void registerEventListener(String key, AerServEventForwarder forwarder) {
		int step = callCounter + 15;
		stateIndex = step % 128;
		int parity = step % 2;
		AerServEventListenerLocator.register(key, forwarder);
		int endStep = callCounter + 113;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
	}

	static AerServEventForwarder createEventForwarder(AerServEventBridge bridge, AerServEventListener listener, CallContext context) {
		AerServEventForwarder forwarder = bridge.new AerServEventForwarder(listener, context);
		int step = stateIndex + 119;
		callCounter = step % 128;
		int parity = step % 2;
		return forwarder;
	}

	static VastPlayerForwarder createVastPlayerForwarder(AerServEventBridge bridge, VastPlayerListener listener, CallContext context) {
		VastPlayerForwarder forwarder = bridge.new VastPlayerForwarder(listener, context);
		int step = stateIndex + 45;
		callCounter = step % 128;
		if (step % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
				return forwarder;
			} catch (Throwable error) {
				throw error;
			}
		}
		return forwarder;
	}

	static VpaidPlayerForwarder createVpaidPlayerForwarder(AerServEventBridge bridge, VpaidPlayerListener listener, CallContext context) {
		VpaidPlayerForwarder forwarder = bridge.new VpaidPlayerForwarder(listener, context);
		int step = callCounter + 85;
		stateIndex = step % 128;
		int parity = step % 2;
		return forwarder;
	}

	static CompanionAdForwarder createCompanionAdForwarder(AerServEventBridge bridge, CompanionAdListener listener, CallContext context) {
		CompanionAdForwarder forwarder = bridge.new CompanionAdForwarder(listener, context);
		int step = callCounter + 7;
		stateIndex = step % 128;
		if (step % 2 != 0) {
			return forwarder;
		}
		try {
			((AerServEventBridge) null).superHashCode();
			return forwarder;
		} catch (Throwable error) {
			throw error;
		}
	}

	static PlayPauseForwarder createPlayPauseForwarder(AerServEventBridge bridge, PlayPauseListener listener, CallContext context) {
		PlayPauseForwarder forwarder = bridge.new PlayPauseForwarder(listener, context);
		int step = stateIndex + 39;
		callCounter = step % 128;
		int parity = step % 2;
		return forwarder;
	}

	static Enum parseEvent(String s) {
		int step = stateIndex + 13;
		callCounter = step % 128;
		int parity = step % 2;
		int hashCode = s.hashCode();
		if (parity != 0) {
			try {
				((AerServEventBridge) null).superHashCode();
			} catch (Throwable error) {
				throw error;
			}
		}
		int index = -1;
		switch (hashCode) {
			case 2056550671:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 12, 1252).intern())) {
					index = 10;
				}
				break;
			case 1934044482:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 8, 1164).intern())) {
					index = 3;
				}
				break;
			case 1934044415:
				if (s.equals(AerServEventBridge.decodeString('\u9ac0', 8, 1156).intern())) {
					int matchStep = callCounter + 17;
					stateIndex = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 2;
				}
				break;
			case 1934044327:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 8, 1148).intern())) {
					index = 1;
				}
				break;
			case 1690844065:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 9, 1220).intern())) {
					index = 7;
				}
				break;
			case 1688656241:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 8, 1285).intern())) {
					int matchStep = stateIndex + 47;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 91 : 13;
				}
				break;
			case 1506385881:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 9, 1276).intern())) {
					index = 12;
				}
				break;
			case 1400436715:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 10, 1242).intern())) {
					index = 9;
				}
				break;
			case 1078581701:
				if (s.equals(AerServEventBridge.decodeString('\u50a2', 23, 1187).intern())) {
					int matchStep = stateIndex + 99;
					callCounter = matchStep % 128;
					index = 5;
				}
				break;
			case 873238260:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 27, 1315).intern())) {
					index = 16;
				}
				break;
			case 433067360:
				if (s.equals(AerServEventBridge.decodeString('\u6e0f', 11, 1293).intern())) {
					int matchStep = callCounter + 65;
					stateIndex = matchStep % 128;
					index = matchStep % 2 == 0 ? 59 : 14;
				}
				break;
			case 419027100:
				if (s.equals(AerServEventBridge.decodeString('\u8161', 12, 1391).intern())) {
					index = 21;
				}
				break;
			case 274259832:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 16, 1375).intern())) {
					int matchStep = stateIndex + 39;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 108 : 20;
				}
				break;
			case 159734622:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 11, 1137).intern())) {
					index = 0;
				}
				break;
			case 64297602:
				if (s.equals(AerServEventBridge.decodeString('\u8e77', 12, 1353).intern())) {
					index = 18;
				}
				break;
			case 13499547:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 11, 1304).intern())) {
					index = 15;
				}
				break;
			case -130832:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 11, 1342).intern())) {
					int matchStep = stateIndex + 17;
					callCounter = matchStep % 128;
					index = matchStep % 2 != 0 ? 42 : 17;
				}
				break;
			case -9607259:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 13, 1229).intern())) {
					index = 8;
				}
				break;
			case -135316847:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 10, 1210).intern())) {
					index = 6;
				}
				break;
			case -235886777:
				if (s.equals(AerServEventBridge.decodeString('\ua22e', 15, 1172).intern())) {
					index = 4;
				}
				break;
			case -393887112:
				if (s.equals(AerServEventBridge.decodeString('\ucebf', 19, 1403).intern())) {
					index = 22;
				}
				break;
			case -415285198:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 10, 1365).intern())) {
					int matchStep = callCounter + 37;
					stateIndex = matchStep % 128;
					index = matchStep % 2 != 0 ? 19 : 112;
				}
				break;
			case -676018323:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 12, 1264).intern())) {
					int matchStep = stateIndex + 57;
					callCounter = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 11;
				}
				break;
			case -845849998:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 28, 1422).intern())) {
					index = 23;
				}
				break;
			case -955110644:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 23, 1481).intern())) {
					int matchStep = stateIndex + 81;
					callCounter = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 25;
				}
				break;
			case -1470942470:
				if (s.equals(AerServEventBridge.decodeString('\uad22', 31, 1450).intern())) {
					index = 24;
				}
				break;
			default:
				break;
		}
		switch (index) {
			case 0:
				return AerServEvent.VIDEO_START;
			case 1:
				return AerServEvent.VIDEO_25;
			case 2:
				return AerServEvent.VIDEO_50;
			case 3:
				return AerServEvent.VIDEO_75;
			case 4:
				return AerServEvent.VIDEO_COMPLETED;
			case 5:
				return AerServEvent.INTERNAL_PRECACHE_READY;
			case 6:
				return AerServEvent.AD_ATTEMPT;
			case 7:
				return AerServEvent.AD_LOADED;
			case 8:
				return AerServEvent.AD_IMPRESSION;
			case 9:
				return AerServEvent.AD_CLICKED;
			case 10:
				return AerServEvent.AD_COMPLETED;
			case 11:
				return AerServEvent.AD_DISMISSED;
			case 12:
				return AerServEvent.AD_FAILED;
			case 13:
				return AerServEvent.VC_READY;
			case 14:
				return AerServEvent.VC_REWARDED;
			case 15:
				return AerServEvent.MRAID_READY;
			case 16:
				return AerServEvent.MRAID_CREATE_CALENDAR_EVENT;
			case 17:
				return AerServEvent.MRAID_CLOSE;
			case 18:
				return AerServEvent.MRAID_EXPAND;
			case 19:
				return AerServEvent.MRAID_OPEN;
			case 20:
				return AerServEvent.MRAID_PLAY_VIDEO;
			case 21:
				return AerServEvent.MRAID_RESIZE;
			case 22:
				return AerServEvent.MRAID_STORE_PICTURE;
			case 23:
				return AerServEvent.INTERNAL_AD_FAILED_TO_RENDER;
			case 24:
				return AerServEvent.INTERNAL_END_CARD_VIDEO_CLICKED;
			case 25:
				return AerServEvent.INTERNAL_SHOW_ATTEMPTED;
			default:
				return null;
		}
	}

	static Enum parseAdType(String s) {
		int step = callCounter + 55;
		stateIndex = step % 128;
		int parity = step % 2;
		int hashCode = s.hashCode();
		if (parity == 0) {
			try {
				int length = ((Object[]) null).length;
			} catch (Throwable error) {
				throw error;
			}
		}
		int index = -1;
		switch (hashCode) {
			case 1456182921:
				if (s.equals(AerServEventBridge.decodeString('\u6146', 19, 1543).intern())) {
					int matchStep = callCounter + 55;
					stateIndex = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 6;
				}
				break;
			case 81665115:
				if (s.equals(AerServEventBridge.decodeString('\u1462', 5, 1538).intern())) {
					index = 5;
				}
				break;
			case 73618775:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 5, 1519).intern())) {
					index = 3;
				}
				break;
			case 2627148:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 4, 386).intern())) {
					int matchStep = stateIndex + 61;
					callCounter = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 1;
				}
				break;
			case 2228139:
				if (s.equals(AerServEventBridge.decodeString('\u0000', 4, 1504).intern())) {
					int matchStep = stateIndex + 25;
					callCounter = matchStep % 128;
					int matchParity = matchStep % 2;
					index = 0;
				}
				break;
			case -786382386:
				if (s.equals(AerServEventBridge.decodeString('\u1e69', 11, 1508).intern())) {
					int matchStep = callCounter + 17;
					stateIndex = matchStep % 128;
					index = matchStep % 2 != 0 ? 2 : 5;
				}
				break;
			case -1756551599:
				if (s.equals(AerServEventBridge.decodeString('\u4efc', 14, 1524).intern())) {
					index = 4;
				}
				break;
			default:
				break;
		}
		switch (index) {
			case 0:
				return AdType.HTML;
			case 1:
				return AdType.VAST;
			case 2:
				return AdType.THIRD_PARTY;
			case 3:
				return AdType.MRAID;
			case 4:
				return AdType.EXPANDED_MRAID;
			case 5:
				return AdType.VIDEO;
			case 6:
				return AdType.VIDEO_WITH_END_CARD;
			default:
				return null;
		}
	}

	static String getAdMarkup(Placement placement) {
		int step = callCounter + 35;
		stateIndex = step % 128;
		int parity = step % 2;
		String adMarkup = placement.getAdMarkup();
		int endStep = stateIndex + 49;
		callCounter = endStep % 128;
		if (endStep % 2 != 0) {
			try {
				int length = ((Object[]) null).length;
				return adMarkup;
			} catch (Throwable error) {
				throw error;
			}
		}
		return adMarkup;
	}

	static Object getAdType(ProviderAd ad) {
		int step = stateIndex + 89;
		callCounter = step % 128;
		int parity = step % 2;
		AdType adType = ad.getAdType();
		int endStep = callCounter + 57;
		stateIndex = endStep % 128;
		int endParity = endStep % 2;
		return adType;
	}

	// Decodes a slice of the string table with the given key.
	private static String decodeString(char key, int length, int offset) {
		char[] chars = new char[length];
		int step = stateIndex + 105;
		callCounter = step % 128;
		int parity = step % 2;
		for (int i = 0; i < length; i++) {
			int loopStep = callCounter + 49;
			stateIndex = loopStep % 128;
			int loopParity = loopStep % 2;
			chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
		}
		return new String(chars);
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

	private int superHashCode() {
		return super.hashCode();
	}

	class PlayPauseForwarder
	implements PlayPauseListener,
	AdEventSink {
		private static int decodeCounter;
		private static short[] keyShorts;
		private static int stateIndex = 1;
		private static byte[] keyBytes = {};
		private static int seedValue = 2018546996;
		private static int decodeMultiplier = 10;
		private static int decodeOffset = 1174246274;
		private AerServEventBridge outer;
		private PlayPauseListener listener;
		private CallContext session;

		PlayPauseForwarder(PlayPauseListener playPauseListener, CallContext cq1) {
			this.outer = AerServEventBridge.this;
			this.listener = playPauseListener;
			this.session = cq1;
		}

		@Override
		public void onPause() {
			int step = decodeCounter + 61;
			stateIndex = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session, PlayPauseForwarder.decodeString(15, (short) 0, -2018546916, -1174246274, (byte) 0).intern());
			PlayPauseListener playPauseListener = this.listener;
			if (playPauseListener != null) {
				playPauseListener.onPause();
			}
			int endStep = decodeCounter + 83;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				try {
					((PlayPauseForwarder) null).superHashCode();
					return;
				} catch (Throwable error) {
					throw error;
				}
			}
		}

		@Override
		public void onPlay() {
			int step = decodeCounter + 109;
			stateIndex = step % 128;
			if (step % 2 == 0) {
				this.outer.dispatch(this, this.session, PlayPauseForwarder.decodeString(114, (short) 0, -2018546916, -1174246250, (byte) 1).intern());
				if (this.listener == null) {
					return;
				}
			} else {
				this.outer.dispatch(this, this.session, PlayPauseForwarder.decodeString(14, (short) 0, -2018546916, -1174246250, (byte) 0).intern());
				if (this.listener == null) {
					return;
				}
			}
			this.listener.onPlay();
			int endStep = decodeCounter + 55;
			stateIndex = endStep % 128;
			int endParity = endStep % 2;
		}

		@Override
		public void onCleanup() {
			int step = decodeCounter + 107;
			stateIndex = step % 128;
			if (step % 2 != 0) {
				this.outer.dispatch(this, this.session, PlayPauseForwarder.decodeString(17, (short) 0, -2018546916, -1174246227, (byte) 0).intern());
				if (this.listener != null) {
					this.listener.onCleanup();
				}
			} else {
				this.outer.dispatch(this, this.session, PlayPauseForwarder.decodeString(87, (short) 1, -2018546916, -1174246227, (byte) 0).intern());
				if (this.listener != null) {
					this.listener.onCleanup();
				}
			}
			int endStep = decodeCounter + 59;
			stateIndex = endStep % 128;
			int endParity = endStep % 2;
		}

		@Override
		public final Object getListener() {
			int step = decodeCounter + 81;
			int counter = stateIndex = step % 128;
			int parity = step % 2;
			PlayPauseListener playPauseListener = this.listener;
			int endStep = counter + 67;
			decodeCounter = endStep % 128;
			if (endStep % 2 == 0) {
				return playPauseListener;
			}
			try {
				((PlayPauseForwarder) null).superHashCode();
				return playPauseListener;
			} catch (Throwable error) {
				throw error;
			}
		}

		private static String decodeString(int length, short shift, int base, int offset, byte mask) {
			StringBuilder builder = new StringBuilder();
			int multiplier = decodeMultiplier;
			int count = length + multiplier;
			boolean fromTable = count == -1;
			if (fromTable) {
				byte[] bytes = keyBytes;
				if (bytes == null) {
					count = (short) (keyShorts[decodeOffset + offset] + multiplier);
				} else {
					count = (byte) (bytes[decodeOffset + offset] + multiplier);
				}
			}
			if (count > 0) {
				int counter = stateIndex;
				int step = counter + 21;
				decodeCounter = step % 128;
				int parity = step % 2;
				int position = offset + count - 2 + decodeOffset;
				int extra;
				if (fromTable) {
					extra = 1;
				} else {
					counter += 3;
					decodeCounter = counter % 128;
					int extraParity = counter % 2;
					extra = 0;
				}
				int index = position + extra;
				char current = (char) (base + seedValue);
				builder.append(current);
				for (int i = 1; i < count; i++) {
					int loopCounter = stateIndex;
					int loopStep = loopCounter + 73;
					decodeCounter = loopStep % 128;
					int loopParity = loopStep % 2;
					byte[] bytes = keyBytes;
					if (bytes != null) {
						loopCounter += 83;
						decodeCounter = loopCounter % 128;
						int nextIndex;
						int value;
						if (loopCounter % 2 == 0) {
							nextIndex = index - 1;
							value = current + ((byte) (bytes[index] + shift) ^ mask);
						} else {
							nextIndex = index + 42;
							value = current % ((byte) (bytes[index] / shift) ^ mask);
						}
						current = (char) value;
						index = nextIndex;
					} else {
						current += (short) (keyShorts[index] + shift) ^ mask;
						index--;
					}
					builder.append(current);
				}
			}
			return builder.toString();
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	class CompanionAdForwarder
	implements CompanionAdListener,
	AdEventSink {
		private static int callCounter;
		private static int stateIndex = 1;
		private static char[] charTable = {};
		private static long stringKey = 6265010475171230370L;
		private AerServEventBridge outer;
		private CompanionAdListener listener;
		private CallContext session;

		CompanionAdForwarder(CompanionAdListener companionAdListener, CallContext cq1) {
			this.outer = AerServEventBridge.this;
			this.listener = companionAdListener;
			this.session = cq1;
		}

		@Override
		public void onComplete() {
			int n = stateIndex + 63;
			callCounter = n % 128;
			int n2 = n % 2;
			this.outer.dispatch(this, this.session, CompanionAdForwarder.decodeString('\u0000', 30, 0).intern());
			CompanionAdListener companionAdListener = this.listener;
			if (companionAdListener != null) {
				companionAdListener.onComplete();
				n = stateIndex + 41;
				callCounter = n % 128;
				int n3 = n % 2;
			}
		}

		@Override
		public void onTouched() {
			int n = callCounter + 115;
			stateIndex = n % 128;
			n = n % 2;
			this.outer.dispatch(this, this.session, CompanionAdForwarder.decodeString('\u0000', 29, 30).intern());
			CompanionAdListener companionAdListener = this.listener;
			if (companionAdListener != null) {
				int n2 = callCounter + 31;
				stateIndex = n2 % 128;
				n2 = n2 % 2;
				companionAdListener.onTouched();
			}
		}

		@Override
		public final Object getListener() {
			int counter = callCounter;
			int step = counter + 5;
			stateIndex = step % 128;
			CompanionAdListener companionAdListener;
			if (step % 2 != 0) {
				companionAdListener = this.listener;
			} else {
				companionAdListener = this.listener;
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable error) {
					throw error;
				}
			}
			counter += 103;
			stateIndex = counter % 128;
			int parity = counter % 2;
			return companionAdListener;
		}

		private static String decodeString(char key, int length, int offset) {
			int step = callCounter + 97;
			stateIndex = step % 128;
			int parity = step % 2;
			char[] chars = new char[length];
			for (int i = 0; i < length; i++) {
				chars[i] = (char) (charTable[offset + i] ^ i * stringKey ^ key);
			}
			String string = new String(chars);
			int endStep = callCounter + 5;
			stateIndex = endStep % 128;
			int endParity = endStep % 2;
			return string;
		}
	}

	class VpaidPlayerForwarder
	implements VpaidPlayerListener,
	AdEventSink {
		private static int stateIndex = 1;
		private static int callCounter;
		private static int[] keyInts = {};
		private AerServEventBridge outer;
		private VpaidPlayerListener listener;
		private CallContext session;

		VpaidPlayerForwarder(VpaidPlayerListener vpaidPlayerListener, CallContext cq1) {
			this.outer = AerServEventBridge.this;
			this.listener = vpaidPlayerListener;
			this.session = cq1;
		}

		@Override
		public void onStop() {
			int step = callCounter + 107;
			stateIndex = step % 128;
			int parity = step % 2;
			if (parity != 0) {
				this.outer.dispatch(this, this.session,
						VpaidPlayerForwarder.decodeString(new int[]{}, 26)
						.intern());
				if (this.listener == null) {
					return;
				}
			} else {
				this.outer.dispatch(this, this.session,
						VpaidPlayerForwarder.decodeString(new int[]{}, 69)
						.intern());
				if (this.listener == null) {
					return;
				}
			}
			int endStep = callCounter + 15;
			stateIndex = endStep % 128;
			int endParity = endStep % 2;
			this.listener.onStop();
		}

		@Override
		public void onComplete() {
			this.outer.dispatch(this, this.session,
					VpaidPlayerForwarder.decodeString(new int[]{}, 30).intern());
			VpaidPlayerListener vpaidPlayerListener = this.listener;
			if (vpaidPlayerListener != null) {
				int step = callCounter + 117;
				stateIndex = step % 128;
				int flag = step % 2 == 0 ? 0 : 1;
				vpaidPlayerListener.onComplete();
				if (flag == 0) {
					try {
						((VpaidPlayerForwarder) null).superHashCode();
					} catch (Throwable error) {
						throw error;
					}
				}
			}
			int endStep = callCounter + 19;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				try {
					int quotient = 86 / 0;
					return;
				} catch (Throwable error) {
					throw error;
				}
			}
		}

		@Override
		public void onFailure() {
			int step = stateIndex + 75;
			callCounter = step % 128;
			if (step % 2 == 0) {
				this.outer.dispatch(this, this.session,
						VpaidPlayerForwarder.decodeString(new int[]{}, 29).intern());
				if (this.listener == null) {
					return;
				}
			} else {
				this.outer.dispatch(this, this.session,
						VpaidPlayerForwarder.decodeString(new int[]{}, 117).intern());
				if (this.listener == null) {
					return;
				}
			}
			this.listener.onFailure();
			int endStep = stateIndex + 57;
			callCounter = endStep % 128;
			int endParity = endStep % 2;
		}

		@Override
		public void onAerServEvent(AerServEvent event) {
			this.outer.dispatch(this, this.session,
					VpaidPlayerForwarder.decodeString(new int[]{}, 34).intern(), event);
			VpaidPlayerListener vpaidPlayerListener = this.listener;
			if (vpaidPlayerListener != null) {
				int step = callCounter + 105;
				stateIndex = step % 128;
				int parity = step % 2;
				vpaidPlayerListener.onAerServEvent(event);
				int endStep = callCounter + 29;
				stateIndex = endStep % 128;
				int endParity = endStep % 2;
			}
		}

		@Override
		public void onTime(int current, int total, Integer extra) {
			int step = callCounter + 25;
			stateIndex = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session,
					VpaidPlayerForwarder.decodeString(new int[]{}, 26).intern(), current, total, extra);
			VpaidPlayerListener vpaidPlayerListener = this.listener;
			if (vpaidPlayerListener != null) {
				int listenerStep = callCounter + 33;
				stateIndex = listenerStep % 128;
				int flag = listenerStep % 2 != 0 ? 1 : 0;
				vpaidPlayerListener.onTime(current, total, extra);
				if (flag != 1) {
					try {
						((VpaidPlayerForwarder) null).superHashCode();
					} catch (Throwable error) {
						throw error;
					}
				}
			}
		}

		@Override
		public void onPlayPauseListenerCreated(PlayPauseListener playPauseListener) {
			int step = callCounter + 87;
			stateIndex = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session,
					VpaidPlayerForwarder.decodeString(new int[]{}, 46).intern(), playPauseListener);
			VpaidPlayerListener vpaidPlayerListener = this.listener;
			if (vpaidPlayerListener != null) {
				int listenerStep = callCounter + 15;
				stateIndex = listenerStep % 128;
				int flag = listenerStep % 2 == 0 ? 0 : 1;
				vpaidPlayerListener.onPlayPauseListenerCreated(playPauseListener);
				if (flag == 0) {
					try {
						((VpaidPlayerForwarder) null).superHashCode();
					} catch (Throwable error) {
						throw error;
					}
				}
			}
			int endStep = callCounter + 25;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				try {
					int length = ((Object[]) null).length;
					return;
				} catch (Throwable error) {
					throw error;
				}
			}
		}

		@Override
		public final Object getListener() {
			int step = callCounter + 83;
			stateIndex = step % 128;
			VpaidPlayerListener vpaidPlayerListener;
			if (step % 2 == 0) {
				vpaidPlayerListener = this.listener;
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable error) {
					throw error;
				}
			} else {
				vpaidPlayerListener = this.listener;
			}
			return vpaidPlayerListener;
		}

		private static String decodeString(int[] data, int length) {
			int step = stateIndex + 41;
			callCounter = step % 128;
			int parity = step % 2;
			char[] block = new char[4];
			char[] decoded = new char[data.length << 1];
			int[] key = keyInts.clone();
			int i = 0;
			while (true) {
				if (i >= data.length) {
					String string = new String(decoded, 0, length);
					int endStep = callCounter + 39;
					stateIndex = endStep % 128;
					if (endStep % 2 != 0) {
						return string;
					}
					try {
						int junk = ((Object[]) null).length;
						return string;
					} catch (Throwable error) {
						throw error;
					}
				}
				int loopStep = stateIndex + 35;
				callCounter = loopStep % 128;
				int loopParity = loopStep % 2;
				block[0] = (char) (data[i] >> 16);
				block[1] = (char) data[i];
				int next = i + 1;
				block[2] = (char) (data[next] >> 16);
				block[3] = (char) data[next];
				CipherCore.process(block, key, false);
				int position = i << 1;
				decoded[position] = block[0];
				decoded[position + 1] = block[1];
				decoded[position + 2] = block[2];
				decoded[position + 3] = block[3];
				i += 2;
			}
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

	class VastPlayerForwarder
	implements VastPlayerListener,
	AdEventSink {
		private static int stateIndex = 1;
		private static int callCounter;
		private static long keyLong = -2582455419481594940L;
		private AerServEventBridge outer;
		private VastPlayerListener listener;
		private CallContext session;

		VastPlayerForwarder(VastPlayerListener vastPlayerListener, CallContext cq1) {
			this.outer = AerServEventBridge.this;
			this.listener = vastPlayerListener;
			this.session = cq1;
		}

		@Override
		public void onPrepared() {
			int step = callCounter + 81;
			stateIndex = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session,
					VastPlayerForwarder.decodeString("")
					.intern());
			VastPlayerListener vastPlayerListener = this.listener;
			if (vastPlayerListener != null) {
				int listenerStep = stateIndex + 105;
				callCounter = listenerStep % 128;
				int listenerParity = listenerStep % 2;
				vastPlayerListener.onPrepared();
				int endStep = callCounter + 39;
				stateIndex = endStep % 128;
				int endParity = endStep % 2;
			}
		}

		@Override
		public void onSuccess(boolean success) {
			int step = callCounter + 3;
			stateIndex = step % 128;
			if (step % 2 != 0) {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern(), Boolean.valueOf(success));
				if (this.listener == null) {
					return;
				}
			} else {
				String name = VastPlayerForwarder.decodeString("")
						.intern();
				Object[] args = new Object[1];
				args[0] = success;
				this.outer.dispatch(this, this.session, name, args);
				if (this.listener == null) {
					return;
				}
			}
			int endStep = callCounter + 123;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				this.listener.onSuccess(success);
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable error) {
					throw error;
				}
			} else {
				this.listener.onSuccess(success);
			}
		}

		@Override
		public void onTouch() {
			this.outer.dispatch(this, this.session,
					VastPlayerForwarder.decodeString("")
					.intern());
			VastPlayerListener vastPlayerListener = this.listener;
			if (vastPlayerListener != null) {
				int step = callCounter + 61;
				stateIndex = step % 128;
				int parity = step % 2;
				vastPlayerListener.onTouch();
				int endStep = callCounter + 63;
				stateIndex = endStep % 128;
				int endParity = endStep % 2;
			}
		}

		@Override
		public void onFailure(String message) {
			int step = stateIndex + 51;
			callCounter = step % 128;
			int parity = step % 2;
			if (parity == 0) {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern(), message);
				if (this.listener == null) {
					int returnStep = stateIndex + 9;
					callCounter = returnStep % 128;
					int returnParity = returnStep % 2;
					return;
				}
			} else {
				String name = VastPlayerForwarder.decodeString("")
						.intern();
				Object[] args = new Object[1];
				args[0] = message;
				this.outer.dispatch(this, this.session, name, args);
				if (this.listener == null) {
					int returnStep = stateIndex + 9;
					callCounter = returnStep % 128;
					int returnParity = returnStep % 2;
					return;
				}
			}
			int listenerStep = stateIndex + 9;
			callCounter = listenerStep % 128;
			int listenerParity = listenerStep % 2;
			this.listener.onFailure(message);
			int endStep = stateIndex + 9;
			callCounter = endStep % 128;
			int endParity = endStep % 2;
		}

		@Override
		public void onTime(int current, int total) {
			int step = stateIndex + 73;
			callCounter = step % 128;
			if (step % 2 == 0) {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern(), Integer.valueOf(current), Integer.valueOf(total));
				if (this.listener != null) {
					this.listener.onTime(current, total);
				}
			} else {
				String name = VastPlayerForwarder.decodeString("")
						.intern();
				Object[] args = new Object[3];
				args[0] = current;
				args[1] = total;
				this.outer.dispatch(this, this.session, name, args);
				if (this.listener != null) {
					this.listener.onTime(current, total);
				}
			}
			int endStep = stateIndex + 57;
			callCounter = endStep % 128;
			if (endStep % 2 != 0) {
				try {
					int quotient = 64 / 0;
					return;
				} catch (Throwable error) {
					throw error;
				}
			}
		}

		@Override
		public void onPlayPauseListenerCreated(PlayPauseListener playPauseListener) {
			int step = stateIndex + 59;
			callCounter = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session,
					VastPlayerForwarder.decodeString("")
					.intern(), playPauseListener);
			VastPlayerListener vastPlayerListener = this.listener;
			if (vastPlayerListener != null) {
				vastPlayerListener.onPlayPauseListenerCreated(playPauseListener);
				int endStep = callCounter + 83;
				stateIndex = endStep % 128;
				int endParity = endStep % 2;
			}
		}

		@Override
		public void onMediaFileFound(MediaFile mediaFile) {
			this.outer.dispatch(this, this.session,
					VastPlayerForwarder.decodeString("")
					.intern(), mediaFile);
			VastPlayerListener vastPlayerListener = this.listener;
			if (vastPlayerListener != null) {
				int step = stateIndex + 25;
				callCounter = step % 128;
				int parity = step % 2;
				vastPlayerListener.onMediaFileFound(mediaFile);
			}
			int endStep = callCounter + 59;
			stateIndex = endStep % 128;
			if (endStep % 2 != 0) {
				return;
			}
			try {
				int length = ((Object[]) null).length;
				return;
			} catch (Throwable error) {
				throw error;
			}
		}

		@Override
		public void onExpanded() {
			int step = stateIndex + 77;
			callCounter = step % 128;
			if (step % 2 != 0) {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern(), new Object[1]);
				if (this.listener == null) {
					return;
				}
			} else {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern());
				if (this.listener == null) {
					return;
				}
			}
			this.listener.onExpanded();
			int endStep = stateIndex + 11;
			callCounter = endStep % 128;
			int endParity = endStep % 2;
		}

		@Override
		public void onCollapsed() {
			int step = stateIndex + 59;
			callCounter = step % 128;
			if (step % 2 != 0) {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern());
				if (this.listener == null) {
					return;
				}
			} else {
				this.outer.dispatch(this, this.session,
						VastPlayerForwarder.decodeString("")
						.intern());
				if (this.listener == null) {
					return;
				}
			}
			int endStep = callCounter + 27;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				this.listener.onCollapsed();
				try {
					int length = ((Object[]) null).length;
				} catch (Throwable error) {
					throw error;
				}
			} else {
				this.listener.onCollapsed();
			}
		}

		@Override
		public final Object getListener() {
			int step = stateIndex + 1;
			int counter = callCounter = step % 128;
			int parity = step % 2;
			VastPlayerListener vastPlayerListener = this.listener;
			int endStep = counter + 29;
			stateIndex = endStep % 128;
			if (endStep % 2 == 0) {
				try {
					int quotient = 12 / 0;
					return vastPlayerListener;
				} catch (Throwable error) {
					throw error;
				}
			}
			return vastPlayerListener;
		}

		private static String decodeString(String text) {
			Object source = text;
			if (text != null) {
				int step = callCounter + 11;
				stateIndex = step % 128;
				int parity = step % 2;
				source = text.toCharArray();
			}
			char[] chars = (char[]) source;
			char[] decoded = Crypto.process(keyLong, chars);
			int step = stateIndex + 21;
			callCounter = step % 128;
			int parity = step % 2;
			// The first four chars are the seed for the rest.
			for (int i = 4; i < decoded.length; i++) {
				decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * keyLong);
			}
			return new String(decoded, 4, decoded.length - 4);
		}
	}

	class AerServEventForwarder
	implements AerServEventListener,
	AdEventSink {
		private static int stateIndex = 1;
		private static short[] keyShorts;
		private static int callCounter;
		private static byte[] keyBytes = {};
		private static int seedValue = -1169630344;
		private static int decodeMultiplier = 77;
		private static int decodeOffset = -1734982141;
		private AerServEventBridge outer;
		private AerServEventListener listener;
		private CallContext session;

		AerServEventForwarder(AerServEventListener aerServEventListener, CallContext cq1) {
			this.outer = AerServEventBridge.this;
			this.listener = aerServEventListener;
			this.session = cq1;
		}

		@Override
		public void onAerServEvent(AerServEvent event, List<Object> list) {
			int step = callCounter + 77;
			stateIndex = step % 128;
			int parity = step % 2;
			this.outer.dispatch(this, this.session, AerServEventForwarder.decodeString(-78, (short) -88, 1169630409, 1734982141, (byte) 0).intern(), event, list);
			AerServEventListener aerServEventListener = this.listener;
			if (aerServEventListener != null) {
				aerServEventListener.onAerServEvent(event, list);
				int listenerStep = callCounter + 5;
				stateIndex = listenerStep % 128;
				int listenerParity = listenerStep % 2;
			}
			int endStep = stateIndex + 3;
			callCounter = endStep % 128;
			if (endStep % 2 == 0) {
				return;
			}
			try {
				((AerServEventForwarder) null).superHashCode();
				return;
			} catch (Throwable error) {
				throw error;
			}
		}

		@Override
		public final Object getListener() {
			int counter = callCounter;
			int step = counter + 53;
			stateIndex = step % 128;
			int parity = step % 2;
			AerServEventListener aerServEventListener = this.listener;
			int endStep = counter + 73;
			stateIndex = endStep % 128;
			if (endStep % 2 != 0) {
				return aerServEventListener;
			}
			try {
				((AerServEventForwarder) null).superHashCode();
				return aerServEventListener;
			} catch (Throwable error) {
				throw error;
			}
		}

		private static String decodeString(int length, short shift, int base, int offset, byte mask) {
			StringBuilder builder = new StringBuilder();
			int multiplier = decodeMultiplier;
			int count = length + multiplier;
			boolean fromTable;
			if (count == -1) {
				int step = callCounter + 53;
				stateIndex = step % 128;
				int parity = step % 2;
				fromTable = true;
			} else {
				fromTable = false;
			}
			if (fromTable) {
				int step = stateIndex + 81;
				callCounter = step % 128;
				int parity = step % 2;
				byte[] bytes = keyBytes;
				if (bytes == null) {
					count = (short) (keyShorts[decodeOffset + offset] + multiplier);
				} else {
					count = (byte) (bytes[decodeOffset + offset] + multiplier);
				}
			}
			if (count > 0) {
				int step = callCounter + 7;
				stateIndex = step % 128;
				int parity = step % 2;
				int index = offset + count - 2 + decodeOffset + (fromTable ? 1 : 0);
				char current = (char) (base + seedValue);
				builder.append(current);
				int appendStep = stateIndex + 73;
				callCounter = appendStep % 128;
				int appendParity = appendStep % 2;
				for (int i = 1; i < count; i++) {
					byte[] bytes = keyBytes;
					int nextIndex;
					short value;
					if (bytes != null) {
						nextIndex = index - 1;
						value = (byte) (bytes[index] + shift);
					} else {
						short[] shorts = keyShorts;
						nextIndex = index - 1;
						value = (short) (shorts[index] + shift);
					}
					current += value ^ mask;
					index = nextIndex;
					builder.append(current);
				}
			}
			return builder.toString();
		}

		private int superHashCode() {
			return super.hashCode();
		}
	}

}
