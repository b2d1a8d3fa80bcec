/*
 * Cross-process contract for IRmt. Stub is the base class a service implements; Proxy is what a
 * client in another process receives. Proxy writes each call's arguments into a Parcel and
 * transacts it through the remote binder; Stub.onTransact reads them back by transaction code and
 * calls the implementation. Both sides must agree on the descriptor and the code numbers, and must
 * write and read arguments in the same order and types.
 */
package com.brimemex.gamevoice.watcher;

/**
 * Binder interface, in the form aidl generates from
 * {@code interface IRmt { void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
 * double aDouble, String aString); void registerCallback(IRmtCallback cb);
 * void unregisterCallback(IRmtCallback cb); }}.
 */
public interface IRmt extends android.os.IInterface {

	public static abstract class Stub extends android.os.Binder implements IRmt {
		/**
		 * Proxy writes this as the interface token and onTransact checks it with enforceInterface;
		 * it is also the key for queryLocalInterface.
		 */
		private static final String DESCRIPTOR = "com.brimemex.gamevoice.watcher.IRmt";

		public Stub() {
			// Registering under the descriptor lets queryLocalInterface in this process hand back
			// this object itself.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A binder living in this process yields the Stub itself with no marshalling; a remote
		 * binder is wrapped in a new Proxy; null stays null.
		 */
		public static IRmt asInterface(android.os.IBinder obj) {
			if (obj == null) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IRmt) {
				return (IRmt) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
			// Answers the binder's descriptor query without touching the implementation.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_basicTypes: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				long _arg1 = data.readLong();
				// The boolean travels as an int, where any nonzero value means true.
				boolean _arg2 = (0 != data.readInt());
				float _arg3 = data.readFloat();
				double _arg4 = data.readDouble();
				String _arg5 = data.readString();
				this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
				// Marks the reply as exception-free so the caller's readException returns
				// normally.
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_registerCallback: {
				data.enforceInterface(DESCRIPTOR);
				// Turns the passed binder back into a callback; a null binder from a null callback
				// gives null.
				IRmtCallback _arg0 = IRmtCallback.Stub.asInterface(data.readStrongBinder());
				this.registerCallback(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				IRmtCallback _arg0 = IRmtCallback.Stub.asInterface(data.readStrongBinder());
				this.unregisterCallback(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IRmt {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(anInt);
					_data.writeLong(aLong);
					_data.writeInt(aBoolean ? 1 : 0);
					_data.writeFloat(aFloat);
					_data.writeDouble(aDouble);
					_data.writeString(aString);
					// Flags 0 makes a blocking two-way call; readException rethrows an exception
					// the other side wrote into the reply.
					mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Both parcels go back to the pool in finally, even when transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void registerCallback(IRmtCallback cb) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder.
					_data.writeStrongBinder(cb != null ? cb.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterCallback(IRmtCallback cb) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(cb != null ? cb.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order; both sides
		 * must use the same numbers, or calls reach the wrong method.
		 */
		static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws android.os.RemoteException;

	public void registerCallback(IRmtCallback cb) throws android.os.RemoteException;

	public void unregisterCallback(IRmtCallback cb) throws android.os.RemoteException;
}
