/*
 * Sets up the process and, when the operator is CHINA_UNICOM, installs unipay and builds a second
 * Application instance by reflection. It then forwards onCreate, configuration changes and
 * low-memory events to that instance. attachBaseContext creates the instance and onCreate starts
 * it, so the static mUnicomApplication carries it between those callbacks. The native library
 * megjb is loaded at the end of onCreate, after the proxy and the second instance have started.
 */
package com.caldalin.fruit.main;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.caldalin.android.MetaInfo;
import com.caldalin.android.utils.LogUtils;
import com.caldalin.hellolua.AppActivityProxy;
import com.unicom.shield.unipay;

import java.lang.reflect.Method;

public class MainApplication extends Application {
	private final static String LOG_TAG = "MainApplication";
	
	public static Application mUnicomApplication = null;
	public static String mUnicomApplicationName = "com.unicom.dcLoader.UnicomApplication";
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		LogUtils.i(LOG_TAG, "MainApplication super.attachBaseContext init...");
		
		AppActivityProxy.attachAppBaseContext(this, base);
		// The null check limits install and loading to one run per process, since
		// mUnicomApplication is static.
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM 
				&&  mUnicomApplication == null){
			unipay.install(this, base);
			loadUnicomApplication(base);
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i(LOG_TAG, "MainApplication super.onCreate init...");
		
		AppActivityProxy.onAppCreate(this);
		// The second Application's onCreate runs only if loading produced an instance; when
		// reflection failed the field stays null and the call is skipped.
		if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_UNICOM){
			if(mUnicomApplication != null){
				mUnicomApplication.onCreate();
			}
		}else if(MetaInfo.getNetOperatorType() == MetaInfo.NetOperatorType.CHINA_TELCOM){
		}
		System.loadLibrary("megjb");
	}
	
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /**
         * 调用联通沃商店配置改变处理
         */
        if(mUnicomApplication != null){
        	mUnicomApplication.onConfigurationChanged(newConfig);
        }
    }
	
	@Override
    public void onLowMemory() {
        super.onLowMemory();
        /**
         * 调用联通沃商店低内存处理
         */
        if(mUnicomApplication != null){
        	mUnicomApplication.onLowMemory();
        }
    }
	
	/**
     * 调用联通沃商店的loadUnicomApplication
     */
	public void loadUnicomApplication(Context context){
    	try {
			// Loads the class by name from the context's class loader and creates it with its
			// no-argument constructor. It then calls the non-public Application.attach(Context)
			// through reflection, so the instance gets its base context as a framework-created one
			// would.
			if(mUnicomApplication == null){
				ClassLoader cLoader = context.getClassLoader();
				Class<?> unicomClass = cLoader.loadClass(mUnicomApplicationName);
				mUnicomApplication = (Application)unicomClass.newInstance();
				Method attach = Application.class.getDeclaredMethod("attach", Context.class);
				attach.setAccessible(true);
				attach.invoke(mUnicomApplication, context);
			}
		} catch (Exception e) {
			// Every reflection failure is printed and swallowed, so startup continues without
			// raising.
			e.printStackTrace();
		}
	}
	
	public static boolean isNotOtherPay = true;
}
