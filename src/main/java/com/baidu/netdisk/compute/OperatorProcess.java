/*
 * Defines a Binder interface for querying and driving an operator process: listing running jobs,
 * scheduling jobs by id, suspending all work, and reading its pid, operator id, online flag and
 * finished-job count. Callers obtain an instance through Stub.asInterface, which gives back the
 * local object in the same process or a Proxy that marshals each call into a Parcel under a
 * numbered transaction code. On the serving side, a Stub subclass implements the methods, and
 * onTransact decodes each code, calls the method and writes the result back. Default returns inert
 * values and can be registered through setDefaultImpl as Proxy's fallback.
 */
package com.baidu.netdisk.compute;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.baidu.netdisk.compute.job.JobInAIDL;

public interface OperatorProcess extends IInterface {

    /**
     * Returns null, 0 or false from every query and does nothing in schedule and suspendAll.
     * asBinder is null, so the object is bound to no process.
     */
    class Default implements com.baidu.netdisk.compute.OperatorProcess {
        @Override
        public java.util.List<JobInAIDL> runningJob() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void schedule(long[] jobIds) throws android.os.RemoteException {
        }

        @Override
        public void suspendAll() throws android.os.RemoteException {
        }

        @Override
        public int pid() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public String operatorId() throws android.os.RemoteException {
            return null;
        }

        @Override
        public boolean isOnline() throws android.os.RemoteException {
            return false;
        }

        @Override
        public int finishedJobNumber() throws android.os.RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /**
     * Base class for the serving side: a subclass implements the interface methods, and incoming
     * calls reach it through onTransact.
     */
    abstract class Stub extends Binder implements com.baidu.netdisk.compute.OperatorProcess {
        /**
         * Token written at the head of every request and checked by enforceInterface on arrival.
         * Both sides must use the same string, or the request is rejected.
         */
        private static final String DESCRIPTOR = "com.baidu.netdisk.compute.OperatorProcess";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in declaration order, and Proxy and
         * onTransact must agree on every number. Reordering or inserting a method shifts the
         * meaning of every later code.
         */
        static final int TRANSACTION_runningJob = (IBinder.FIRST_CALL_TRANSACTION + 0);

        static final int TRANSACTION_schedule = (IBinder.FIRST_CALL_TRANSACTION + 1);

        static final int TRANSACTION_suspendAll = (IBinder.FIRST_CALL_TRANSACTION + 2);

        static final int TRANSACTION_pid = (IBinder.FIRST_CALL_TRANSACTION + 3);

        static final int TRANSACTION_operatorId = (IBinder.FIRST_CALL_TRANSACTION + 4);

        static final int TRANSACTION_isOnline = (IBinder.FIRST_CALL_TRANSACTION + 5);

        static final int TRANSACTION_finishedJobNumber = (IBinder.FIRST_CALL_TRANSACTION + 6);

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process finds it and asInterface can skip marshaling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is this type is returned as is,
         * so its calls are direct Java calls. Any other binder is wrapped in a new Proxy on each
         * call.
         */
        public static com.baidu.netdisk.compute.OperatorProcess asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.baidu.netdisk.compute.OperatorProcess))) {
                return ((com.baidu.netdisk.compute.OperatorProcess) iin);
            }
            return new Proxy(obj);
        }

        /**
         * Keeps only the first non-null implementation. Later calls, or a null argument, return
         * false and leave it unchanged. The field is static, so every Proxy shares the one
         * fallback.
         */
        public static boolean setDefaultImpl(com.baidu.netdisk.compute.OperatorProcess impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.baidu.netdisk.compute.OperatorProcess getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each branch checks the token, reads arguments in the order Proxy wrote them, calls the
         * method, and then writes the no-exception marker before any result. That is the order
         * Proxy reads the reply back. Returning true marks the code as handled, and unknown codes
         * go to Binder's own handling.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the standard descriptor query with this interface's name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_runningJob: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<JobInAIDL> _result = this.runningJob();
                    reply.writeNoException();
                    // A null list is written as such, and the proxy side reads it back as null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_schedule: {
                    data.enforceInterface(DESCRIPTOR);
                    long[] _arg0;
                    // createLongArray rebuilds exactly what writeLongArray wrote, including a null
                    // array.
                    _arg0 = data.createLongArray();
                    this.schedule(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_suspendAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.suspendAll();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pid: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.pid();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_operatorId: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _result = this.operatorId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_isOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isOnline();
                    reply.writeNoException();
                    // Booleans cross the boundary as an int, 1 or 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_finishedJobNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.finishedJobNumber();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side of a binder in another process. Each method takes two pooled parcels, writes
         * the token and any arguments, sends a blocking transact, then reads the outcome from the
         * reply.
         */
        private static class Proxy implements com.baidu.netdisk.compute.OperatorProcess {
            /**
             * Fallback used when transact returns false, meaning the remote did not handle the
             * code. It stays null until setDefaultImpl stores one.
             */
            public static com.baidu.netdisk.compute.OperatorProcess sDefaultImpl;

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public java.util.List<JobInAIDL> runningJob() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.util.List<JobInAIDL> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags of 0 make this a two-way call: the thread waits until the reply is
                    // filled.
                    boolean _status = mRemote.transact(TRANSACTION_runningJob, _data, _reply, 0);
                    // A false status with a registered fallback hands the call to it instead of
                    // reading the reply. The finally block still recycles both parcels.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().runningJob();
                    }
                    // Rethrows any exception the remote side reported. It has to run before the
                    // result is read, because the stub writes its marker ahead of the result.
                    _reply.readException();
                    _result = _reply.createTypedArrayList(JobInAIDL.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void schedule(long[] jobIds) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the order in which onTransact reads the
                    // request.
                    _data.writeLongArray(jobIds);
                    boolean _status = mRemote.transact(TRANSACTION_schedule, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The explicit return keeps the empty reply from being read once the
                        // fallback has run.
                        getDefaultImpl().schedule(jobIds);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void suspendAll() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_suspendAll, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().suspendAll();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int pid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_pid, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().pid();
                    }
                    _reply.readException();
                    // Read with the same type the stub wrote: one int.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String operatorId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                java.lang.String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_operatorId, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().operatorId();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isOnline() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_isOnline, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().isOnline();
                    }
                    _reply.readException();
                    // Any non-zero int reads as true, mirroring the 1 or 0 that onTransact writes.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int finishedJobNumber() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_finishedJobNumber, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().finishedJobNumber();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Jobs currently running in the operator process. A null list sent by the remote arrives as
     * null.
     */
    java.util.List<JobInAIDL> runningJob() throws android.os.RemoteException;

    /**
     * All ids travel as one long array in a single transaction.
     */
    void schedule(long[] jobIds) throws android.os.RemoteException;

    void suspendAll() throws android.os.RemoteException;

    int pid() throws android.os.RemoteException;

    String operatorId() throws android.os.RemoteException;

    /**
     * Carried as an int across processes and turned back into a boolean by Proxy.
     */
    boolean isOnline() throws android.os.RemoteException;

    int finishedJobNumber() throws android.os.RemoteException;
}
