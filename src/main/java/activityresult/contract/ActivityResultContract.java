/*
 * Abstract contract whose subclasses map a raw result code and Intent to an output of type O.
 */
package activityresult.contract;

import android.content.Intent;

/**
 * Turns a raw result code and Intent into the output type O that a callback receives.
 */
public abstract class ActivityResultContract<I, O> {

    public abstract O parseResult(int resultCode, Intent intent);
}
