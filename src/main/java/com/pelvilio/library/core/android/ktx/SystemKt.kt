/*
 * Gives Application read-only extension properties. Each one looks up one Android system service
 * by its Context service name and casts it to the matching manager type, so callers can write
 * application.powerManager instead of repeating the lookup and cast. Every property is inline with
 * a custom getter, so nothing is stored and each read calls getSystemService again at the call
 * site. No setup or call order is needed beyond holding an Application instance. Properties
 * carrying a RequiresApi getter annotation need callers below that API level to guard the read
 * with an SDK version check.
 */
package com.pelvilio.library.core.android.ktx

import android.accounts.AccountManager
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.Application
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.admin.DevicePolicyManager
import android.app.usage.NetworkStatsManager
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothManager
import android.companion.CompanionDeviceManager
import android.content.ClipboardManager
import android.content.Context
import android.content.RestrictionsManager
import android.content.pm.ShortcutManager
import android.hardware.ConsumerIrManager
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.midi.MidiManager
import android.media.projection.MediaProjectionManager
import android.media.session.MediaSessionManager
import android.net.ConnectivityManager
import android.net.IpSecManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.Build
import android.os.DropBoxManager
import android.os.HardwarePropertiesManager
import android.os.PowerManager
import android.os.UserManager
import android.os.health.SystemHealthManager
import android.os.storage.StorageManager
import android.print.PrintManager
import android.telecom.TelecomManager
import android.telephony.CarrierConfigManager
import android.telephony.TelephonyManager
import android.telephony.euicc.EuiccManager
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.CaptioningManager
import android.view.inputmethod.InputMethodManager
import android.view.textclassifier.TextClassificationManager
import androidx.annotation.RequiresApi

/**
 * The cast uses the non-null form of as, so if getSystemService returns null for a service the
 * device lacks, the read throws instead of yielding null. The same holds for every property in
 * this file.
 */
inline val Application.accessibilityManager get() = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

inline val Application.accountManager get() = getSystemService(Context.ACCOUNT_SERVICE) as AccountManager

/**
 * The receiver is Application rather than any Context, so these lookups always go through the
 * application context, whose lifetime is the process rather than a single Activity.
 */
inline val Application.activityManager get() = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

inline val Application.alarmManager get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

inline val Application.audioManager get() = getSystemService(Context.AUDIO_SERVICE) as AudioManager

inline val Application.clipboardManager get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

/**
 * No result is cached. A caller reading this property inside a loop repeats the service lookup on
 * every pass, so keep a local reference when the manager is used often.
 */
inline val Application.connectivityManager get() = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

inline val Application.devicePolicyManager get() = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

inline val Application.downloadManager get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

inline val Application.dropBoxManager get() = getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager

inline val Application.inputManager get() = getSystemService(Context.INPUT_SERVICE) as InputManager

inline val Application.inputMethodManager get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

inline val Application.keyguardManager get() = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager

inline val Application.locationManager get() = getSystemService(Context.LOCATION_SERVICE) as LocationManager

inline val Application.nfcManager get() = getSystemService(Context.NFC_SERVICE) as NfcManager

inline val Application.notificationManager get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

inline val Application.powerManager get() = getSystemService(Context.POWER_SERVICE) as PowerManager

inline val Application.searchManager get() = getSystemService(Context.SEARCH_SERVICE) as SearchManager

inline val Application.sensorManager get() = getSystemService(Context.SENSOR_SERVICE) as SensorManager

inline val Application.storageManager get() = getSystemService(Context.STORAGE_SERVICE) as StorageManager

/**
 * Each property pairs a Context constant with the manager class named in its cast. A mismatched
 * pair still compiles but fails with ClassCastException on the first read, so check both halves
 * when adding or editing a property.
 */
inline val Application.telephonyManager get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

inline val Application.uiModeManager get() = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

inline val Application.usbManager get() = getSystemService(Context.USB_SERVICE) as UsbManager

inline val Application.wallpaperManager get() = getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager

inline val Application.wifiManager get() = getSystemService(Context.WIFI_SERVICE) as WifiManager

inline val Application.wifiP2pManager get() = getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager

inline val Application.windowManager get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

inline val Application.userManager get() = getSystemService(Context.USER_SERVICE) as UserManager

inline val Application.displayManager get() = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

inline val Application.bluetoothManager get() = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

inline val Application.captioningManager get() = getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

/**
 * The get use-site target puts RequiresApi on the generated getter, so lint flags any caller whose
 * minSdk is below KITKAT and that lacks a Build.VERSION.SDK_INT check. Nothing here checks the
 * version at runtime.
 */
@get:RequiresApi(Build.VERSION_CODES.KITKAT)
inline val Application.appOpsManager get() = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

@get:RequiresApi(Build.VERSION_CODES.KITKAT)
inline val Application.printManager get() = getSystemService(Context.PRINT_SERVICE) as PrintManager

@get:RequiresApi(Build.VERSION_CODES.KITKAT)
inline val Application.consumerManager get() = getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager

/**
 * From here down the required level rises in steps. For example, code built with minSdk 19 that
 * reads cameraManager needs a guard such as SDK_INT >= LOLLIPOP. Without one, lint reports the
 * call, and on a level 19 device the lookup is reached unguarded.
 */
@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.telecomManager get() = getSystemService(Context.TELECOM_SERVICE) as TelecomManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.cameraManager get() = getSystemService(Context.CAMERA_SERVICE) as CameraManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.batteryManager get() = getSystemService(Context.BATTERY_SERVICE) as BatteryManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.appWidgetManager get() = getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.restrictionsManager get() = getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.mediaSessionManager get() = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager

@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
inline val Application.mediaProjectionManager get() = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager

/**
 * This property is gated one step above the LOLLIPOP group, at LOLLIPOP_MR1, so a guard written as
 * SDK_INT >= LOLLIPOP does not cover it.
 */
@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
inline val Application.usageStatsManager get() = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

@get:RequiresApi(Build.VERSION_CODES.M)
inline val Application.midiManager get() = getSystemService(Context.MIDI_SERVICE) as MidiManager

/**
 * Like the other M-level properties, this read needs the M gate only for the lookup itself.
 * Whatever the returned manager's own methods demand is outside these getters.
 */
@get:RequiresApi(Build.VERSION_CODES.M)
inline val Application.networkStatusManager get() = getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager

@get:RequiresApi(Build.VERSION_CODES.M)
inline val Application.carrierConfigManager get() = getSystemService(Context.CARRIER_CONFIG_SERVICE) as CarrierConfigManager

@get:RequiresApi(Build.VERSION_CODES.N)
inline val Application.systemHealthManager get() = getSystemService(Context.SYSTEM_HEALTH_SERVICE) as SystemHealthManager

@get:RequiresApi(Build.VERSION_CODES.N)
inline val Application.hardwarePropertiesManager get() = getSystemService(Context.HARDWARE_PROPERTIES_SERVICE) as HardwarePropertiesManager

/**
 * This is the only property gated at N_MR1, so neither an N guard nor an O guard written for its
 * neighbours matches it exactly. An O guard satisfies it, but it excludes N_MR1 devices
 * unnecessarily.
 */
@get:RequiresApi(Build.VERSION_CODES.N_MR1)
inline val Application.shortcutManager get() = getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager

/**
 * The three O-level properties share one gate, so code reading several of them can sit under a
 * single SDK_INT >= O check.
 */
@get:RequiresApi(Build.VERSION_CODES.O)
inline val Application.storageStatsManager get() = getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager

@get:RequiresApi(Build.VERSION_CODES.O)
inline val Application.companionDeviceManager get() = getSystemService(Context.COMPANION_DEVICE_SERVICE) as CompanionDeviceManager

@get:RequiresApi(Build.VERSION_CODES.O)
inline val Application.textClassificationManager get() = getSystemService(Context.TEXT_CLASSIFICATION_SERVICE) as TextClassificationManager

/**
 * The P-level properties carry the highest requirement in this file. A guard of SDK_INT >= P
 * therefore also satisfies every earlier annotation.
 */
@get:RequiresApi(Build.VERSION_CODES.P)
inline val Application.euiccManager get() = getSystemService(Context.EUICC_SERVICE) as EuiccManager

/**
 * As with every property here, the P gate only satisfies lint. It does not show that the device
 * provides the service, so a null result from getSystemService still makes this read throw.
 */
@get:RequiresApi(Build.VERSION_CODES.P)
inline val Application.ipSecManager get() = getSystemService(Context.IPSEC_SERVICE) as IpSecManager
