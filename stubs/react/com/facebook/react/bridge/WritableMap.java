// Stand-in for React Native's WritableMap.
package com.facebook.react.bridge;

public interface WritableMap {
  void putDouble(String key, double value);

  void putInt(String key, int value);
}
