/*
 * A Binder interface to a custom tabs service with two calls, warmup and newSession. Stub.Proxy
 * wraps the remote IBinder. Each call writes the interface token and its argument into a Parcel
 * and transacts with a fixed code: 2 for warmup, 3 for newSession. It then rethrows any exception
 * the server put in the reply and reads an int, where any nonzero value means true. Both parcels
 * are recycled in a finally block, so they are returned even when the transaction throws.
 */
package support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 通过Binder调用ICustomTabsService的接口
 */
public interface CustomTabsService extends IInterface {

    /**
     * 执行初始化
     *
     * @param flags 传给服务端的参数
     * @return 是否执行成功
     * @throws RemoteException 远程调用失败
     */
    boolean warmup(long flags) throws RemoteException;

    /**
     * 创建新的Session
     *
     * @param callback 回调通知
     * @return 是否成功
     * @throws RemoteException 远程调用失败
     */
    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements CustomTabsService {

        public static final int defaultCode = 0;

        public static class Proxy implements CustomTabsService {
            /**
             * The server's binder; every transaction and asBinder go through it.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * @param flags 传给服务端的参数
             * @return 服务端返回非0时为true
             * @throws RemoteException 远程调用失败
             */
            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The server checks this token before reading arguments, so the string must
                    // match its side exactly.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    // Flags 0 make the call synchronous, so reply is filled when transact returns.
                    this.remote.transact(2, data, reply, 0);
                    // This must come before readInt: it throws if the server wrote an exception
                    // into the reply.
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    // Runs in finally so both parcels go back to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * @param callback 监听对象
             * @return 服务端返回非0时为true
             * @throws RemoteException 远程调用失败
             */
            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // callback must be a CustomTabsCallback.Stub; any other implementation fails
                    // this cast with ClassCastException before anything is sent.
                    data.writeStrongBinder((CustomTabsCallback.Stub) callback);
                    // Code 3 selects newSession on the server; as in warmup, flags 0 make the call
                    // synchronous.
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
