/*
 * Starts the location service when a broadcast arrives, unless the service is already running. It
 * checks by scanning ActivityManager's running services for a matching class name. On Android O
 * and later it uses startForegroundService, which requires the service to call startForeground
 * soon afterwards; GpsLocationService does so at the start of onStartCommand.
 */
package com.velnelin.gpsroutefinder.gps.route.finder.mobile.location.tracker.mt_service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ContinuousRunnigReceiver extends BroadcastReceiver {
     @SuppressLint("UnsafeProtectedBroadcastReceiver")
     @Override
  public void onReceive(Context context, Intent intent) {
          if(!isMyServiceRunning(context, GpsLocationService.class))
          {
              if(Build.VERSION.SDK_INT>=  Build.VERSION_CODES.O){
                  context.startForegroundService(new Intent(context,GpsLocationService.class));
              }else{
                  context.startService(new Intent(context,GpsLocationService.class));
              }
          }
     }

    private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes any limit on the number of entries. On newer Android versions
        // this list reports only the app's own services, which covers the service being checked.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
