package com.dalrerio.location.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.dalrerio.location.R;
import com.dalrerio.location.StringFog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {

    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        transparentStatusBar(activity);
        setRootView(activity);
    }

    public static void setTransparent(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(dark ? ContextCompat.getColor(activity, R.color.white) : Color.TRANSPARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (StringFog.decrypt("").equalsIgnoreCase(Build.MANUFACTURER)) {
            setMIUIStatusBarDarkIcon(activity, dark);
        } else if (StringFog.decrypt("").equalsIgnoreCase(Build.MANUFACTURER)) {
            setFlymeStatusBar(activity, dark);
        }
    }

    private static void setFlymeStatusBar(Activity activity, boolean dark) {
        FlymeStatusBarUtils.setStatusBarDarkIcon(activity, dark);
    }

    private static void setMIUIStatusBarDarkIcon(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName(StringFog.decrypt(""));
            Field field = layoutParams.getField(StringFog.decrypt(""));
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod(StringFog.decrypt(""), int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
        }
    }

    static void setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField(StringFog.decrypt(""));
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField(StringFog.decrypt(""));
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }

    }

    /**
     * 设置透明状态栏(有遮盖)
     */
    private static void transparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置根布局参数
     */
    private static void setRootView(Activity activity) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        int count = rootView.getChildCount();
        for (int i = 0; i < count; ++i) {
            View childView = rootView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param activity 当前Activity
     */
    public static void setStatusBarCompat(Activity activity, boolean statusBarDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        if (Build.MANUFACTURER.equalsIgnoreCase(StringFog.decrypt(""))) {
            setMIUIStatusBar(activity, statusBarDark);
        }
        if (Build.MANUFACTURER.equalsIgnoreCase(StringFog.decrypt(""))) {
            setFlymeStatusBar(activity, statusBarDark);
        }
        setStatusBarNative(activity, statusBarDark);
    }

    public static void setMIUIStatusBar(Activity context, boolean isBlack) {
        Window window = context.getWindow();
        Class clazz = window.getClass();
        try {
            int darkModeFlag;
            Class layoutParams = Class.forName(StringFog.decrypt(""));
            Field field = layoutParams.getField(StringFog.decrypt(""));
            int tranceFlag = field.getInt(layoutParams);
            field = layoutParams.getField(StringFog.decrypt(""));
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod(StringFog.decrypt(""), int.class, int.class);
            if (isBlack) {
                extraFlagField.invoke(window, tranceFlag | darkModeFlag, tranceFlag | darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
        }
    }

    /**
     * 设置状态栏字体图标为深色 Android6.0
     *
     * @param dark 是否把状态栏字体及图标颜色设置为深色
     */
    public static void setStatusBarNative(Activity activity, boolean dark) {
        //判断是否为6.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (dark) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置View为浅色主题
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
                }
            } else {
                int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
                activity.getWindow().getDecorView().setSystemUiVisibility(vis & 0xdfff);//设置View为深色主题
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
            }
        } else {
            if (dark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.black));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        }
    }
}
