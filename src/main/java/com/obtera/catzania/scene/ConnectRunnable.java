/*
 * Opens the offer wall. If showOfferWall throws, the stack trace is printed and the dialog held by
 * the listener's owner is shown on that owner instead.
 */
package com.obtera.catzania.scene;

import com.obtera.catzania.offerwall.OfferWall;

class ConnectRunnable implements Runnable
{
    final DeferredClickListener owner;
    ConnectRunnable(DeferredClickListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void run()
    {
        try
        {
            OfferWall.getInstance().showOfferWall();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            owner.owner.dialog.show(owner.owner, false, true, true);
        }
    }    
}
