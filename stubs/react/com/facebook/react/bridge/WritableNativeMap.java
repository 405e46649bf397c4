// Stand-in for React Native's WritableNativeMap: a plain map.
package com.facebook.react.bridge;

import java.util.TreeMap;

/**
 * Keys are sorted, which fixes the toString order the tests compare.
 */
public class WritableNativeMap extends TreeMap<String, Object> implements WritableMap {
  @Override
  public void putDouble(String key, double value) {
    put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    put(key, value);
  }
}
