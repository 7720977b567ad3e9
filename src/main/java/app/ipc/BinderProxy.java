/*
 * Client side of a Binder call: a subclass gets a request from obtainRequest, adds its arguments,
 * then sends it with transactForResult or transactVoid. Both send methods recycle the request in
 * finally, so the caller must not touch it afterwards. transactForResult returns the reply for the
 * caller to read and recycle, while transactVoid recycles the reply itself.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy implements IInterface {
    private final IBinder binder;
    private final String interfaceDescriptor;

    protected BinderProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.interfaceDescriptor = str;
    }

    protected final Parcel obtainRequest() {
        Parcel obtain = Parcel.obtain();
        // The token goes first because the receiving BinderStub checks it before any argument is
        // read.
        obtain.writeInterfaceToken(this.interfaceDescriptor);
        return obtain;
    }

    protected final Parcel transactForResult(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(code, data, obtain, 0);
            // Throws any exception the remote side wrote into the reply.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    protected final void transactVoid(int code, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.binder.transact(code, data, obtain, 0);
            obtain.readException();
        } finally {
            data.recycle();
            obtain.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
