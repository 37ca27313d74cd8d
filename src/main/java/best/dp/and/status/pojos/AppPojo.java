/*
 * Plain bean for one app entry: a name, package name and icon URL plus an active flag, each with a
 * getter and setter; nothing is checked, so unset strings stay null and active stays false.
 */
package best.dp.and.status.pojos;

/**
 * One entry of the "moreApps" array.
 */
public class AppPojo {
    String appName, appPackageName, appIconUrl;
    boolean active;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
