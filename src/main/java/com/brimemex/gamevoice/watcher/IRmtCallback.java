/*
 * Binder contract for a one-int notification sent back to a registered client. Stub is implemented
 * by the receiver, and Proxy marshals the value into a Parcel for a remote one. IRmt.Stub uses
 * Stub.asInterface to turn a passed binder into this type.
 */
package com.brimemex.gamevoice.watcher;

/**
 * Binder interface, in the form aidl generates from
 * {@code interface IRmtCallback { void valueChanged(int value); }}.
 */
public interface IRmtCallback extends android.os.IInterface {

	public static abstract class Stub extends android.os.Binder implements IRmtCallback {
		private static final String DESCRIPTOR = "com.brimemex.gamevoice.watcher.IRmtCallback";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Same process gives the Stub directly; a remote binder is wrapped in a Proxy; null stays
		 * null.
		 */
		public static IRmtCallback asInterface(android.os.IBinder obj) {
			if (obj == null) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IRmtCallback) {
				return (IRmtCallback) iin;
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
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_valueChanged: {
				data.enforceInterface(DESCRIPTOR);
				// Reads the single int that Proxy wrote after the interface token.
				int _arg0 = data.readInt();
				this.valueChanged(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IRmtCallback {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void valueChanged(int value) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(value);
					// Blocking call; readException rethrows an exception the receiver reported.
					mRemote.transact(Stub.TRANSACTION_valueChanged, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Both sides must use this same code for valueChanged.
		 */
		static final int TRANSACTION_valueChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void valueChanged(int value) throws android.os.RemoteException;
}
