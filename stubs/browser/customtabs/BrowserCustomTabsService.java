package browser.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for a browser's custom-tabs service (the host that CustomTabsService.Stub.Proxy talks
 * to): a Binder that checks the interface token, reads what the Proxy writes for warmup (code 2: a
 * long) and newSession (code 3: a callback binder), keeps it, and answers with no exception and 1.
 */
public class BrowserCustomTabsService extends Binder {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    public long warmupFlags = -1;
    public IBinder sessionCallback;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Every other call goes to Binder's default handling, which returns false for codes it
        // does not know.
        if (code != 2 && code != 3) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        if (code == 2) {
            warmupFlags = data.readLong();
        } else {
            sessionCallback = data.readStrongBinder();
        }
        reply.writeNoException();
        reply.writeInt(1);
        return true;
    }
}
