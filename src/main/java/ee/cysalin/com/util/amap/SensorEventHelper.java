/*
 * Listens to the rotation-vector sensor, turns each reading into a compass heading corrected for
 * screen rotation, and applies it to whichever marker setCurrentMarker last received. isRegistered
 * tracks registration, so register and unregister can be called any number of times. The marker
 * can be changed or cleared at any time, and headings keep being computed even with no marker.
 * Updates are thinned by both time and angle to keep marker redraws down.
 */
package ee.cysalin.com.util.amap;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the current-position marker with the phone's heading, read from the rotation-vector
 * sensor. Without such a sensor nothing turns.
 */
public class SensorEventHelper implements SensorEventListener {

    /**
     * Headings closer together than this many degrees, or arriving within this many
     * milliseconds of the last one, do not redraw the marker.
     */
    private static final float MIN_ANGLE_CHANGE = 3f;
    /**
     * Milliseconds, compared against SystemClock.uptimeMillis.
     */
    private static final long MIN_INTERVAL = 100;

    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * The application context, so the helper can outlive the screen that built it.
     */
    private final Context mContext;
    private Marker mMarker;
    /**
     * Last heading applied, in degrees from 0 up to but not including 360; starts at 0.
     */
    private float mAngle;
    private long lastTime = 0;
    private boolean isRegistered = false;

    /**
     * Reused for every event so the sensor callback does not allocate.
     */
    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];

    public SensorEventHelper(Context context) {
        mContext = context.getApplicationContext();
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no rotation-vector sensor, and registerSensorListener then does
        // nothing.
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /**
     * Safe to call repeatedly (the fragments call it on create and on every resume).
     */
    public void registerSensorListener() {
        if (isRegistered || mSensor == null) {
            return;
        }
        // registerListener returns false on failure, which leaves isRegistered false so a later
        // call tries again.
        isRegistered = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unRegisterSensorListener() {
        if (!isRegistered) {
            return;
        }
        mSensorManager.unregisterListener(this, mSensor);
        isRegistered = false;
    }

    /**
     * The marker to turn; null stops turning any marker.
     */
    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The time filter comes first, before any matrix work.
        if (SystemClock.uptimeMillis() - lastTime < MIN_INTERVAL) {
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // Azimuth in degrees, 0 = north, clockwise, corrected for the screen's rotation.
        float angle = (float) Math.toDegrees(orientation[0]) + getScreenRotationOnPhone();
        // Brings the sum into 0 to 360: an azimuth of -170 with the screen at 270 (-90) gives
        // (-260 + 360) % 360 = 100.
        angle = (angle + 360) % 360;
        // The difference is taken directly, so a move from 359 to 1 counts as 358 degrees and is
        // applied.
        if (Math.abs(mAngle - angle) < MIN_ANGLE_CHANGE) {
            return;
        }
        mAngle = angle;
        // The heading is stored even with no marker, so a marker set later turns on the next
        // change.
        if (mMarker != null) {
            // Marker rotation runs counter-clockwise, the heading clockwise.
            mMarker.setRotation(360 - mAngle);
        }
        // Set only after a change was applied, so filtered readings do not restart the interval.
        lastTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Degrees added to the azimuth for the current display rotation; 270 is returned as -90, which
     * the modulo in onSensorChanged folds to the same heading.
     */
    private int getScreenRotationOnPhone() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // A missing window manager or display means no correction.
        Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
        if (display == null) {
            return 0;
        }
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
