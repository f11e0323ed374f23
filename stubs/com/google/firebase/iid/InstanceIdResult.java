/*
 * Stand-in for Firebase instance id's answer (see FirebaseInstanceId): the push token.
 */
package com.google.firebase.iid;

/**
 * This is a class here, unlike Firebase, where InstanceIdResult is an interface.
 */
public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
