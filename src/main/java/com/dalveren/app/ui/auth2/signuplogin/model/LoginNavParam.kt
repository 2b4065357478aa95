/*
 * Carries a fixed set of optional strings, boolean flags and an optional user id between Android
 * components as a Parcelable. writeToParcel and LoginNavParamCreator must write and read the
 * fields in exactly the same order and encoding. Builder copies an existing instance into mutable
 * fields so a caller can change a few of them. pack then builds a fresh instance from those fields
 * and attaches it to an intent builder as an extra.
 */
package com.dalveren.app.ui.auth2.signuplogin.model

import android.os.Parcel
import android.os.Parcelable
import com.dalveren.app.util.activity.IntentBuilder

/**
 * Every property has a default, so LoginNavParam() yields the all-default options that default
 * exposes.
 */
data class LoginNavParam(
    val acquisitionSource: String? = null,
    val fromSource: String? = null,
    val skipCloseOnLogin: Boolean = false,
    val showExistedLoginId: Boolean = true,
    val existedAccount: String = "",
    val hideHelp: Boolean = false,
    val hideSignUp: Boolean = false,
    val hideThirdParty: Boolean = false,
    val showMainSubAccount: Boolean = false,
    val switchAccountUserId: Long? = null,
    val isFromSignInPage: Boolean = false,
    val authScenario: String? = null,
    val isForcePhoneForSignUp: Boolean = false,
    val hideBackOnMainEntrance: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginNavParam> = LoginNavParamCreator()

        /**
         * Returns one shared instance on every call; sharing it works because all properties are
         * val.
         */
        val default: LoginNavParam
            get() = EMPTY

        private val EMPTY = LoginNavParam()
    }

    class LoginNavParamCreator : Parcelable.Creator<LoginNavParam> {
        override fun createFromParcel(parcel: Parcel): LoginNavParam {
            // Reads in the exact order writeToParcel writes. Any nonzero int becomes true.
            // existedAccount uses !! because the writer always writes a non-null string, so a null
            // there throws NullPointerException. The user id is read as an int marker, then a long
            // only when the marker is nonzero.
            return LoginNavParam(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<LoginNavParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(acquisitionSource)
        parcel.writeString(fromSource)
        parcel.writeInt(if (skipCloseOnLogin) 1 else 0)
        parcel.writeInt(if (showExistedLoginId) 1 else 0)
        parcel.writeString(existedAccount)
        parcel.writeInt(if (hideHelp) 1 else 0)
        parcel.writeInt(if (hideSignUp) 1 else 0)
        parcel.writeInt(if (hideThirdParty) 1 else 0)
        parcel.writeInt(if (showMainSubAccount) 1 else 0)
        // Encodes the nullable id with a presence marker: null writes only 0, while 42 writes 1
        // and then 42L, matching the creator's conditional read.
        if (switchAccountUserId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(switchAccountUserId)
        }
        parcel.writeInt(if (isFromSignInPage) 1 else 0)
        parcel.writeString(authScenario)
        parcel.writeInt(if (isForcePhoneForSignUp) 1 else 0)
        parcel.writeInt(if (hideBackOnMainEntrance) 1 else 0)
    }

    /**
     * Pre-fills the builder with this instance's values; intentBuilder may be null, but pack then
     * throws.
     */
    fun newBuilder(intentBuilder: IntentBuilder<*>?) = Builder(intentBuilder, this)

    class Builder(
        val intentBuilder: IntentBuilder<*>?,
        param: LoginNavParam,
    ) {
        var acquisitionSource: String? = param.acquisitionSource
        var fromSource: String? = param.fromSource
        var skipCloseOnLogin: Boolean = param.skipCloseOnLogin
        var showExistedLoginId: Boolean = param.showExistedLoginId
        var existedAccount: String = param.existedAccount
        var hideHelp: Boolean = param.hideHelp
        var hideSignUp: Boolean = param.hideSignUp
        var hideThirdParty: Boolean = param.hideThirdParty
        var showMainSubAccount: Boolean = param.showMainSubAccount
        var switchAccountUserId: Long? = param.switchAccountUserId
        var isFromSignInPage: Boolean = param.isFromSignInPage
        var authScenario: String? = param.authScenario
        var isForcePhoneForSignUp: Boolean = param.isForcePhoneForSignUp
        var hideBackOnMainEntrance: Boolean = param.hideBackOnMainEntrance

        // Puts the built params into the intent under the given key
        fun pack(key: String = "loginNavParam"): IntentBuilder<*> {
            // Without an intentBuilder there is nowhere to put the extra, so pack fails with
            // IllegalArgumentException.
            val builder = intentBuilder ?: throw IllegalArgumentException(
                "need the intentBuilder when create a pack"
            )
            // Builds a new LoginNavParam from the builder's current fields, so later changes to
            // the builder do not alter the stored extra.
            builder.get().putExtra(
                key,
                LoginNavParam(
                    acquisitionSource = acquisitionSource,
                    fromSource = fromSource,
                    skipCloseOnLogin = skipCloseOnLogin,
                    showExistedLoginId = showExistedLoginId,
                    existedAccount = existedAccount,
                    hideHelp = hideHelp,
                    hideSignUp = hideSignUp,
                    hideThirdParty = hideThirdParty,
                    showMainSubAccount = showMainSubAccount,
                    switchAccountUserId = switchAccountUserId,
                    isFromSignInPage = isFromSignInPage,
                    authScenario = authScenario,
                    isForcePhoneForSignUp = isForcePhoneForSignUp,
                    hideBackOnMainEntrance = hideBackOnMainEntrance,
                ),
            )
            // Returns the same intentBuilder that was passed in, so a caller can keep chaining on
            // it.
            return builder
        }
    }
}
