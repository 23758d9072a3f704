package activityresult;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Encapsulation of the value of the user returning from an Activity with a result.
 */
@SuppressLint("BanParcelableUsage")
public final class ActivityResult implements Parcelable {

    /**
     * Creates an {@link ActivityResult}.
     *
     * @param resultCode The integer result code returned by the Activity
     * @param data The Intent returned by the Activity
     */
    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * The integer result code returned by the ActivityResult.
     * Either Activity#RESULT_CANCELED, Activity#RESULT_OK, or a
     * user-defined result code.
     */
    public final int resultCode;

    /**
     * An Intent, which can return result data to the caller
     * (various data can be attached to Intent "extras").
     * May be {@code null}.
     */
    public final Intent data;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActivityResult");
        sb.append("{resultCode=");
        // RESULT_CANCELED and RESULT_OK print by name and other codes as numbers, e.g.
        // "ActivityResult{resultCode=5, data=null}".
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                sb.append("RESULT_CANCELED");
                break;

            case Activity.RESULT_OK:
                sb.append("RESULT_OK");
                break;

            default:
                sb.append(resultCode);
        }
        sb.append(", data=");
        sb.append(data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        // A flag of 0 or 1 goes before the Intent, so a null Intent survives the round trip.
        dest.writeInt(data == null ? 0 : 1);
        if (data != null)
            data.writeToParcel(dest, flags);
    }

    public ActivityResult(Parcel in) {
        resultCode = in.readInt();
        // Reads must follow writeToParcel's order: result code, then the flag, then the Intent
        // only when the flag is non-zero.
        data = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
    }

    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel source) {
            return new ActivityResult(source);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
}
