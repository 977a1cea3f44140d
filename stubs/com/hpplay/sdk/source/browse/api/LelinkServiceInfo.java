/* Stand-in for the Lebo casting SDK's LelinkServiceInfo (com.hpplay.sdk.source.browse.api, not served by the registry): a casting device on the network, passed between screens as a Parcelable. */
package com.hpplay.sdk.source.browse.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LelinkServiceInfo implements Parcelable {

    private final String name;
    private final String packageName;

    /** A device called name, whose receiving app is packageName. */
    public LelinkServiceInfo(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LelinkServiceInfo && name.equals(((LelinkServiceInfo) other).name)
                && String.valueOf(packageName).equals(String.valueOf(((LelinkServiceInfo) other).packageName));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{" + name + ", " + packageName + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(packageName);
    }

    public static final Creator<LelinkServiceInfo> CREATOR = new Creator<LelinkServiceInfo>() {
        @Override
        public LelinkServiceInfo createFromParcel(Parcel in) {
            return new LelinkServiceInfo(in.readString(), in.readString());
        }

        @Override
        public LelinkServiceInfo[] newArray(int size) {
            return new LelinkServiceInfo[size];
        }
    };
}
