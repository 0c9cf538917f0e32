/*
 * Exercises the long-press menu on a main-grid cell: replacing an action's icon with a camera
 * picture, and deleting an action. Icons are read back from the database as the stored string. The
 * shown bitmap is read from the cell's image view after the main screen starts again.
 */
package com.alvenor.mlsignintool;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Activity.MainActivity;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActionIconTest extends AppCase {

    private String icon() {
        return ActionBeanSqlUtil.getInstance().searchAll().get(0).getActionIcon();
    }

    @Test
    public void cameraPictureBecomesTheIconAndEditingRecropsIt() throws Exception {
        // A 300 by 200 picture in the camera folder, with camera permission granted, is the source
        // the icon flow picks from.
        picture("shot.png", Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        save(ActionEnum.SYSTEM_GOTO_WIFI, "wifi", null, 0);
        grid(startMain()).getChildAt(0).performLongClick();
        // Each choose(0) takes the first entry of the menu that is showing at that point.
        choose(0);
        choose(0);
        String first = icon();
        assertTrue(first.length() > 0);
        Bitmap shown = ((BitmapDrawable) ((ImageView) grid(startMain()).getChildAt(0).findViewById(R.id.id_img)).getDrawable()).getBitmap();
        // The stored icon shows as 100 by 100 even though the source is 300 by 200.
        assertEquals(100, shown.getWidth());
        assertEquals(100, shown.getHeight());

        grid(startMain()).getChildAt(0).performLongClick();
        choose(0);
        // Once an icon exists the menu has four entries, and picking the last one stores a
        // different icon string.
        assertEquals(4, dialog().getListView().getCount());
        choose(3);
        assertNotEquals(first, icon());
    }

    @Test
    public void deleteRemovesTheAction() {
        save(ActionEnum.SYSTEM_GOTO_WIFI, "wifi", null, 0);
        save(ActionEnum.SYSTEM_GOTO_APP, "apps", null, 0);
        MainActivity main = startMain();
        grid(main).getChildAt(0).performLongClick();
        // Entry 1 deletes. The first saved action goes, so "apps" moves to cell 0.
        choose(1);
        RecyclerView grid = grid(main);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("apps", ((TextView) grid.getChildAt(0).findViewById(R.id.id_name)).getText().toString());
    }
}
