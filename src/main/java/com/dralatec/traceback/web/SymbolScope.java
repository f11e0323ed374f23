/*
 * Models nested type scopes as a chain in which each SymbolScope holds one TypeInfo and its
 * enclosing parent. List methods return this scope's entries first, then each ancestor's, keeping
 * duplicates. Lookups search the same chain, so the nearest definition shadows outer ones.
 */
package com.dralatec.traceback.web;

import java.util.ArrayList;
import java.util.List;

public final class SymbolScope {
   private TypeInfo info;
   private SymbolScope parent;

   public SymbolScope(TypeInfo info, SymbolScope parent) {
      this.info = info;
      this.parent = parent;
   }

   public final String getName() {
      return this.info.getName();
   }

   public final SymbolScope getParent() {
      return this.parent;
   }

   public final List<String> getAllNames() {
      // The list is copied into a new ArrayList so that appending ancestor names leaves the list
      // from TypeInfo unchanged.
      ArrayList names = new ArrayList(this.info.getNames());
      SymbolScope scope;
      if ((scope = this.parent) != null) {
         names.addAll(scope.getAllNames());
      }

      return names;
   }

   public final List<MethodInfo> getAllMethods() {
      ArrayList methods = new ArrayList(this.info.getMethods());
      SymbolScope scope;
      if ((scope = this.parent) != null) {
         // With a chain of child, middle and root, the order is child's methods, then middle's,
         // then root's.
         methods.addAll(scope.getAllMethods());
      }

      return methods;
   }

   // Walks up the parent chain until a scope defines the name.
   public final ParsedOptions findField(String name) {
      SymbolScope scope = this;

      ParsedOptions field;
      do {
         field = (ParsedOptions)scope.info.getFieldMap().get(name);
         if (field != null) {
            return field;
         }

         scope = scope.parent;
      } while(scope != null);

      // This line is reached only when no scope in the chain maps the name, so it returns null.
      return field;
   }

   // Walks up the parent chain until a scope defines the name.
   public final PropertyInfo findProperty(String name) {
      SymbolScope scope = this;

      PropertyInfo property;
      do {
         property = (PropertyInfo)scope.info.getPropertyMap().get(name);
         if (property != null) {
            return property;
         }

         scope = scope.parent;
      } while(scope != null);

      return property;
   }

   public SymbolScope() {
   }
}
