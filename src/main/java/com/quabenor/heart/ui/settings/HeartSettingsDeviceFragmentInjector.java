/*
 * The component method that BaseHeartSettingsDeviceFragment.inject() calls to fill the fragment.
 */
package com.quabenor.heart.ui.settings;

public interface HeartSettingsDeviceFragmentInjector {
  void injectHeartSettingsDeviceFragment(HeartSettingsDeviceFragment heartSettingsDeviceFragment);
}
