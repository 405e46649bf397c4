// Stand-in for React Native's ReactProp.
package com.facebook.react.uimanager.annotations;

public @interface ReactProp {
  String name();
}
