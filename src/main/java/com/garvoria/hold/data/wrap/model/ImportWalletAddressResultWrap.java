/*
 * Wraps one ImportWalletAddressResult for a selectable list, exposing token icon, symbol, amount,
 * token id and key id plus a checked flag. It is Parcelable so it can be passed between Android
 * components, and only the wrapped result travels through the Parcel.
 */
package com.garvoria.hold.data.wrap.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvoria.hold.data.source.model.ImportWalletAddressResult;

public class ImportWalletAddressResultWrap extends BaseWrap<ImportWalletAddressResult> implements Parcelable{
    /**
     * Checked by default; changed only through check and uncheck.
     */
    private boolean mIsChecked = true;

    /**
     * Parcelable factory that Android uses to rebuild single wraps and arrays of them from a
     * Parcel.
     */
    public static final Creator<ImportWalletAddressResultWrap> CREATOR = new Creator<ImportWalletAddressResultWrap>() {
        @Override
        public ImportWalletAddressResultWrap createFromParcel(Parcel in) {
            return new ImportWalletAddressResultWrap(in);
        }

        @Override
        public ImportWalletAddressResultWrap[] newArray(int size) {
            return new ImportWalletAddressResultWrap[size];
        }
    };

    /**
     * Reads the result with its own class loader, as the single field writeToParcel writes. The
     * checked flag is not in the Parcel, so a restored wrap is checked again even if the sender
     * had unchecked it.
     */
    protected ImportWalletAddressResultWrap(Parcel in) {
        super(in.readParcelable(ImportWalletAddressResult.class.getClassLoader()));
    }

    public ImportWalletAddressResultWrap(ImportWalletAddressResult originalObject) {
        super(originalObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Requires ImportWalletAddressResult to be Parcelable; flags are passed on unchanged.
        dest.writeParcelable(getOriginalObject(), flags);
    }

    public String getTokenIcon() {
        return getOriginalObject().getCoinIcon();
    }

    public String getTokenSymbol() {
        return getOriginalObject().getSymbol();
    }

    public String getTokenAmount() {
        return getOriginalObject().getAmount();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void uncheck() {
        mIsChecked = false;
    }

    public void check() {
        mIsChecked = true;
    }

    public String getTokenId() {
        return getOriginalObject().getCoinId();
    }

    public String getKeyId() {
        return getOriginalObject().getKeyId();
    }
}
