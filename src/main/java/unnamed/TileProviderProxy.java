/*
 * Calls a tile provider across a Binder. getTile writes the interface token and the x, y and zoom
 * values, then runs transaction code 1. It rethrows any exception the remote side reported, then
 * reads a presence flag followed by the tile. Both parcels are recycled in the finally block,
 * whether the call succeeds or throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

class TileProviderProxy implements TileProviderDelegate {
    private IBinder binder;

    TileProviderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            parcel.writeInt(x);
            parcel.writeInt(y);
            parcel.writeInt(zoom);
            this.binder.transact(1, parcel, parcel2, 0);
            parcel2.readException();
            // A zero flag means the remote side returned no tile, so the result is null.
            Tile tile = (parcel2.readInt() != 0 ? Tile.a.a(parcel2) : null);
            return tile;
        } finally {
            parcel2.recycle();
            parcel.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }
}
