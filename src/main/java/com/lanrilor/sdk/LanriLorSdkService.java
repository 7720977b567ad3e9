/*
 * Binder client for a remote SDK service. Stub.asInterface turns an IBinder into either an object
 * living in this process or a Proxy that marshals each call into a Parcel. Every Proxy method
 * follows the same order: write the interface token, write the arguments, transact with a fixed
 * code, and fall back to the static default implementation when transact returns false. It then
 * rethrows any remote exception and reads the result. Both parcels are recycled in finally on
 * every path.
 */
package com.lanrilor.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/**
 * This is the interface for the SDK service
 */
public interface LanriLorSdkService extends IInterface {

    /**
     * Holds the static entry points asInterface and getDefaultImpl; the nested Proxy is the client
     * side they hand out.
     */
    abstract class Stub extends Binder implements com.lanrilor.sdk.LanriLorSdkService {

        private static class Proxy implements com.lanrilor.sdk.LanriLorSdkService {
            /**
             * Static fallback returned by getDefaultImpl; each proxy call delegates to it only
             * when transact reports failure and it is non-null.
             */
            public static com.lanrilor.sdk.LanriLorSdkService instance;
            /**
             * The binder every call is sent through, also returned by asBinder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getServerUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The token must match the descriptor the receiving side checks, the same
                    // string asInterface queries locally.
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    // Code 57 selects the method on the receiving side; every code here must match
                    // that side's dispatch exactly, and each method uses a different one.
                    boolean _status = remote.transact(57, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getServerUrl();
                    }
                    // readException comes first because the reply starts with the exception
                    // status, so a remote failure surfaces as an exception before any result is
                    // read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Reply is recycled before data on every exit, including the early fallback
                    // return.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setAnchorPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    _data.writeString(packageName);
                    // Code 69; no result is read back, only a possible exception.
                    boolean _status = remote.transact(69, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAnchorPackage(packageName);
                        return;
                    }
                    _reply.readException();
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateConfig(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    // A leading int says whether a Bundle follows: 1 followed by the bundle, or 0
                    // alone for null, so the receiving side can rebuild null.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 88.
                    boolean _status = remote.transact(88, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().updateConfig(bundle);
                        return;
                    }
                    _reply.readException();
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean checkValue(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    _data.writeString(value);
                    // Code 49.
                    boolean _status = remote.transact(49, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkValue(value);
                    }
                    _reply.readException();
                    // The boolean travels as an int; any nonzero value reads as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getVersionCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    // getVersionCode and getSdkVersion read identically and differ only in their
                    // codes, 1 and 4, so swapping the codes would silently swap the returned
                    // numbers.
                    boolean _status = remote.transact(1, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersionCode();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getSdkVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    boolean _status = remote.transact(4, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSdkVersion();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int submitLogFile(ParcelFileDescriptor logFile) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    // Same 1/0 presence marker as updateConfig, here ahead of the file descriptor.
                    if (logFile != null) {
                        _data.writeInt(1);
                        logFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Code 56; the int result is read only after the exception check.
                    boolean _status = remote.transact(56, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().submitLogFile(logFile);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken("com.lanrilor.sdk.ILanriLorSDKService");
                    // Code 68.
                    boolean _status = remote.transact(68, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDeviceId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Returns Proxy.instance, which is null unless something assigns it; proxy methods
         * null-check it before delegating.
         */
        public static com.lanrilor.sdk.LanriLorSdkService getDefaultImpl() {
            return Stub.Proxy.instance;
        }

        /**
         * A null binder gives null. If the binder's local interface already implements
         * LanriLorSdkService, that object is returned with no marshalling; otherwise each call
         * builds a new Proxy around the binder.
         */
        public static com.lanrilor.sdk.LanriLorSdkService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iInterface = obj.queryLocalInterface("com.lanrilor.sdk.ILanriLorSDKService");
                if (iInterface != null && iInterface instanceof com.lanrilor.sdk.LanriLorSdkService) {
                    return (com.lanrilor.sdk.LanriLorSdkService) iInterface;
                } else {
                    return new com.lanrilor.sdk.LanriLorSdkService.Stub.Proxy(obj);
                }
            }
        }
    }

    String getServerUrl() throws RemoteException;

    void setAnchorPackage(String packageName) throws RemoteException;

    void updateConfig(Bundle bundle) throws RemoteException;

    boolean checkValue(String value) throws RemoteException;

    int getVersionCode() throws RemoteException;

    int getSdkVersion() throws RemoteException;

    int submitLogFile(ParcelFileDescriptor logFile) throws RemoteException;

    String getDeviceId() throws RemoteException;
}
