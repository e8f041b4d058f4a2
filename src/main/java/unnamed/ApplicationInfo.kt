package unnamed

/**
 * Information about an Android application instance and the device it runs on.
 * The session SDK version is always "1.2.1" and the log environment is always
 * [LogEnvironment.LOG_ENVIRONMENT_PROD].
 *
 * @param appId Contains the identifier of the application.
 *
 * @param deviceModel Contains the model identifier of the device.
 *
 * @param osVersion Contains the version of the OS on which this application is running.
 *
 * @param androidAppInfo Contains the Android specific application information.
 *
 * */
class ApplicationInfo(
  @JvmField val appId: String,
  @JvmField val deviceModel: String,
  @JvmField val osVersion: String,
  @JvmField val androidAppInfo: AndroidAppInfo
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is ApplicationInfo) {
      return false
    }

    if (this.appId != other.appId) {
      return false
    }
    if (this.deviceModel != other.deviceModel) {
      return false
    }
    // The session SDK version is a constant shared by all instances, so this check never rejects.
    // The log environment is not compared at all.
    if ("1.2.1" != "1.2.1") {
      return false
    }
    if (this.osVersion != other.osVersion) {
      return false
    }

    if (this.androidAppInfo != other.androidAppInfo) {
      return false
    }

    return true
  }

  /**
   * The constant SDK version and log environment add the same amount for every instance, so equal
   * objects still hash equal.
   */
  override fun hashCode(): Int {
    var result = appId.hashCode()
    result = 31 * result + deviceModel.hashCode()
    result = 31 * result + "1.2.1".hashCode()
    result = 31 * result + osVersion.hashCode()
    result = 31 * result + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
    result = 31 * result + androidAppInfo.hashCode()

    return result
  }

  override fun toString(): String {
    val sb = StringBuilder("ApplicationInfo(")
    sb.append("appId=").append(appId)
    sb.append(", deviceModel=").append(deviceModel)
    // The SDK version and log environment are printed from constants, not fields.
    sb.append(", sessionSdkVersion=").append("1.2.1")
    sb.append(", osVersion=").append(osVersion)
    sb.append(", logEnvironment=").append(LogEnvironment.LOG_ENVIRONMENT_PROD)
    sb.append(", androidAppInfo=").append(androidAppInfo)
    sb.append(")")
    return sb.toString()
  }
}
