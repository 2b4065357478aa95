/*
 * Exposes user data to the adapter layer by looking up IUserManager through SPIManager on every
 * call instead of caching it. Most getters return null, and isLogin returns false, when that
 * service is absent; getUserId, getToken and unAuthorized call it directly. Soft token seeds have
 * two stores: the overloads without a key go through the manager, and the cache-key overloads go
 * through SoftTokenUtil.
 */
package com.dalveren.bke.biz.sdk.implement;

import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandlerDefaults;
import com.dalveren.bke.lib.spi.SPIManager;

public class UserHandler implements IUserHandler
{
    @Override
    public String getUserId()
    {
        return SPIManager.get().getService(IUserManager.class).getUserId();
    }

    @Override
    public String getUserName()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            return manager.getUserName();
        }
        else
        {
            return null;
        }
    }

    @Override
    public String getPhoneNo()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            // Phone, first and last name are read from the user-info object the manager returns.
            return manager.getUserInfo().getPhoneNo();
        }
        return null;
    }

    @Override
    public String getFirstName()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            return manager.getUserInfo().getFirstName();
        }
        return null;
    }

    @Override
    public String getLastName()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            return manager.getUserInfo().getLastName();
        }
        return null;
    }

    @Override
    public String getSoftTokenSeed()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            return manager.getSoftTokenSeed();
        }
        else
        {
            return null;
        }
    }

    @Override
    public String getToken()
    {
        return SPIManager.get().getService(IUserManager.class).getToken();
    }

    @Override
    public boolean isLogin()
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        // A missing service counts as logged out.
        return manager != null && manager.isLogin();
    }

    @Override
    public void logout(int code, boolean flag)
    {
        // delegates to the interface's default implementation
        IUserHandlerDefaults.logout(this, code, flag);
    }

    @Override
    public void setCardNum(String card)
    {
        // Stored through the static CardNumber holder, not the user manager.
        CardNumber.setCardNum(card);
    }

    @Override
    public void setSoftTokenSeed(String softTokenSeed)
    {
        IUserManager manager = SPIManager.get().getService(IUserManager.class);
        if (manager != null)
        {
            manager.setSoftTokenSeed(softTokenSeed);
        }
    }

    @Override
    public String getSoftTokenSeed(String cacheKey)
    {
        // Keyed lookup in SoftTokenUtil, separate from the seed the manager holds.
        return SoftTokenUtil.getSofttokenSeed(cacheKey);
    }

    @Override
    public void setSoftTokenSeed(String cacheKey, String softTokenSeed)
    {
        SoftTokenUtil.setSofttokenSeed(cacheKey, softTokenSeed);
    }

    @Override
    public void unAuthorized()
    {
        // An unauthorized signal triggers a token refresh on the user manager.
        SPIManager.get().getService(IUserManager.class).tokenRefresh();
    }
}
