/*
 * Keeps BluetoothConnectViewModel's fully qualified name in a public mutable static string, along
 * with a package-private static field of that type.
 */
package com.quabenor.solvera.heartcommon.ui.connecting.viewmodels;

final public class ViewModelKeyHolderTwo {

    public static String lazyClassKeyName = "com.quabenor.solvera.heartcommon.ui.connecting.viewmodels.BluetoothConnectViewModel";

    static BluetoothConnectViewModel keepFieldType;
}
