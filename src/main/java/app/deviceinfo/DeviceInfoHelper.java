package app.deviceinfo;

/** Helper of the device info screen; it holds what it is given. */
public final class DeviceInfoHelper {
}
