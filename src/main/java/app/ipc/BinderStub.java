/*
 * Service side of a Binder interface: the constructor registers this object under the descriptor,
 * and onTransact checks each incoming call before handing it to the subclass's dispatchTransact.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    protected abstract boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2, int i2);

    protected BinderStub(String str) {
        attachInterface(this, str);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user range are handled by Binder itself first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the token written by the caller's obtainRequest
            // differs from this stub's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // High codes that Binder did not handle arrive here without a token check.
        return dispatchTransact(code, data, reply, flags);
    }
}
