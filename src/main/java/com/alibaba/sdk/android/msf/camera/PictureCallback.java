/*
 * Forwards the picture bytes from a camera capture to a handler as a message carrying the
 * configured what code.
 */
package com.alibaba.sdk.android.msf.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public class PictureCallback implements Camera.PictureCallback
{
    
    private Handler pictureHandler;
    
    private int pictureMessage;
    
    public void setHandler(Handler pictureHandler, int pictureMessage)
    {
        this.pictureHandler = pictureHandler;
        this.pictureMessage = pictureMessage;
    }
    
    public void onPictureTaken(byte[] data, Camera camera)
    {
        if (pictureHandler != null)
        {
            Message message = new Message();
            message.what = pictureMessage;
            message.obj = data;
            pictureHandler.sendMessage(message);
            // Clearing the handler makes each setHandler good for one delivery; later pictures are
            // dropped until it is set again.
            pictureHandler = null;
        }
    }
}
