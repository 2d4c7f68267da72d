/*
 * Carries an image-add job across processes: clients add images one path at a time, then finish or
 * cancel the job. A service subclasses Stub and implements the three methods; a client calls
 * asInterface on the IBinder it receives and gets the local object in the same process or a Proxy
 * otherwise. Each Proxy call writes the interface token and arguments into a Parcel and transacts
 * with a numeric code, and onTransact on the other side reads them back in the same order before
 * writing an exception marker and the result. When a transact reports the code unhandled, the
 * Proxy falls back to a process-wide default implementation if one was registered.
 */
package com.baidu.netdisk.cloudfile.service;

import android.os.Binder;

/**
 * an interface used to add images, finish or cancel an image add job
 */

public interface AddCloudImageJob extends android.os.IInterface {
    public static abstract class Stub extends Binder implements AddCloudImageJob {
        /**
         * Interface token written by every Proxy call and checked by enforceInterface in
         * onTransact; both sides must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.baidu.netdisk.cloudfile.service.AddCloudImageJob";

        /**
         * Transaction codes shared by Stub and Proxy; both must use the same numbering or calls
         * land on the wrong method.
         */
        static final int TRANSACTION_add = 1;

        static final int TRANSACTION_finish = 2;

        static final int TRANSACTION_cancel = 3;

        public Stub() {
            super();
            // Registers this object under the descriptor so queryLocalInterface in asInterface
            // finds it when caller and service share a process.
            attachInterface(this, AddCloudImageJob.Stub.DESCRIPTOR);
        }

        public static AddCloudImageJob asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the Stub itself, so calls run directly with no
            // parcelling; a remote binder has no local interface and is wrapped in a Proxy.
            final android.os.IInterface iin = obj.queryLocalInterface(AddCloudImageJob.Stub.DESCRIPTOR);
            if (((iin != null) && (iin instanceof AddCloudImageJob))) {
                return ((AddCloudImageJob) iin);
            }
            return new AddCloudImageJob.Stub.Proxy(obj);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            // The layout in each case must mirror the matching Proxy method: strings in order,
            // booleans as an int where nonzero means true, and writeNoException before any result.
            switch (code) {
                case TRANSACTION_add: {
                    data.enforceInterface(AddCloudImageJob.Stub.DESCRIPTOR);
                    final java.lang.String _arg0;
                    _arg0 = data.readString();
                    final java.lang.String _arg1;
                    _arg1 = data.readString();
                    final boolean _result = this.add(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_finish: {
                    data.enforceInterface(AddCloudImageJob.Stub.DESCRIPTOR);
                    final boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    this.finish(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(AddCloudImageJob.Stub.DESCRIPTOR);
                    final int _result = this.cancel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case android.os.IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(AddCloudImageJob.Stub.DESCRIPTOR);
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling, which can report them
            // unhandled so the Proxy falls back to its default implementation.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AddCloudImageJob {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                super();
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return AddCloudImageJob.Stub.DESCRIPTOR;
            }

            public boolean add(java.lang.String bduid, java.lang.String pcsPath) throws android.os.RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(AddCloudImageJob.Stub.DESCRIPTOR);
                    _data.writeString(bduid);
                    _data.writeString(pcsPath);
                    // A false status means the remote side did not handle the code; the registered
                    // default, if any, answers instead and the reply is never read.
                    boolean _status = mRemote.transact(AddCloudImageJob.Stub.TRANSACTION_add, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().add(bduid, pcsPath);
                    }
                    // Rethrows any exception the service side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    // Pooled parcels are returned on every path, including the early return
                    // through the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public void finish(boolean needwait) throws android.os.RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(AddCloudImageJob.Stub.DESCRIPTOR);
                    // Encoded as 1 or 0 to match the nonzero test in onTransact.
                    _data.writeInt(((needwait) ? (1) : (0)));
                    boolean _status = mRemote.transact(AddCloudImageJob.Stub.TRANSACTION_finish, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().finish(needwait);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int cancel() throws android.os.RemoteException {
                final android.os.Parcel _data = android.os.Parcel.obtain();
                final android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(AddCloudImageJob.Stub.DESCRIPTOR);
                    boolean _status = mRemote.transact(AddCloudImageJob.Stub.TRANSACTION_cancel, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().cancel();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Process-wide fallback shared by every Proxy, set at most once through
             * setDefaultImpl.
             */
            public static AddCloudImageJob sDefaultImpl;
        }

        public static boolean setDefaultImpl(AddCloudImageJob impl) {
            // Only the first non-null implementation is kept; a later call or a null argument
            // leaves it unchanged and returns false.
            if (AddCloudImageJob.Stub.Proxy.sDefaultImpl == null && impl != null) {
                AddCloudImageJob.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static AddCloudImageJob getDefaultImpl() {
            return AddCloudImageJob.Stub.Proxy.sDefaultImpl;
        }
    }

    public boolean add(java.lang.String bduid, java.lang.String pcsPath) throws android.os.RemoteException;
    /**
     * 完成图片加入
     */

    public void finish(boolean needwait) throws android.os.RemoteException;
    /**
     * 取消加入图片
     */
    public int cancel() throws android.os.RemoteException;

    /**
     * No-op implementation: add reports false, finish does nothing, cancel returns 0 and asBinder
     * returns null.
     */
    public static class Default implements AddCloudImageJob {
        @Override
        public boolean add(java.lang.String bduid, java.lang.String pcsPath) throws android.os.RemoteException {
            return false;
        }

        @Override
        public void finish(boolean needwait) throws android.os.RemoteException {
        }

        @Override
        public int cancel() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
}
