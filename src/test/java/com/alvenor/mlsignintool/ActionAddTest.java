/*
 * Drives the add-action flow in Robolectric. Each run goes from the group list into one group's
 * add screen, taps an action, answers any dialog it raises, and then checks the main grid and the
 * database. The first test adds three different kinds of action and checks that they are saved in
 * order and that each grid cell starts the matching screen. The second checks that empty or
 * out-of-range input keeps the add flow from saving anything.
 */
package com.alvenor.mlsignintool;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.alvenor.mlsignintool.Action.ActionEnum;
import com.alvenor.mlsignintool.Action.ModelEnum;
import com.alvenor.mlsignintool.Activity.ActionChoseTypeActivity;
import com.alvenor.mlsignintool.Activity.MainActivity;
import com.alvenor.mlsignintool.Bean.SQL.ActionBeanSqlUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActionAddTest extends AppCase {

    /**
     * Opens the group's add screen from the group list and taps the action there.
     */
    private Activity tap(ModelEnum model, ActionEnum actionEnum) {
        Activity chose = Robolectric.buildActivity(ActionChoseTypeActivity.class).setup().get();
        // The group list shows one row per ModelEnum constant, so a constant's ordinal is also its
        // row position.
        assertEquals(ModelEnum.values().length, list(chose).getCount());
        list(chose).performItemClick(null, model.ordinal(), 0);
        Intent intent = nextStarted();
        assertEquals(model.getCls().getName(), intent.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(model.getCls().asSubclass(Activity.class), intent).setup().get();
        ListView list = list(add);
        for (int i = 0; i < list.getCount(); i++) {
            // The entry is found by identity, so this relies on the add screen's list items being
            // ActionEnum constants themselves.
            if (list.getItemAtPosition(i) == actionEnum) {
                list.performItemClick(null, i, 0);
            }
        }
        return add;
    }

    @Test
    public void addedActionsAreListedAndRun() {
        MainActivity main = startMain();
        // An action that needs no input is saved at once and its add screen finishes.
        assertTrue(tap(ModelEnum.System, ActionEnum.SYSTEM_GOTO_WIFI).isFinishing());

        Activity web = tap(ModelEnum.Tool, ActionEnum.TOOL_WEB);
        ((EditText) shadowOf(dialog()).getView()).setText("https://example.com");
        // -1 is the dialog's positive button.
        press(-1);
        assertTrue(web.isFinishing());

        install("com.example.demo");
        Activity app = tap(ModelEnum.APP, ActionEnum.APP_OPEN_NEW);
        choose(0);
        assertTrue(app.isFinishing());

        RecyclerView grid = grid(main);
        assertEquals(3, grid.getAdapter().getItemCount());
        // get(1) is the second action added, since searchAll orders rows by id.
        assertEquals("打开网页：https://example.com", ActionBeanSqlUtil.getInstance().searchAll().get(1).getActionName());
        // The expected fragments follow the order the actions were saved, which is also the order
        // of the grid cells.
        String[] started = {"android.settings.WIFI_SETTINGS", "https://example.com", "com.example.demo/.Main"};
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).performClick();
            // Each performClick should queue exactly one started intent, read back here in step.
            assertTrue(nextStarted().toUri(0).contains(started[i]));
        }
    }

    @Test
    public void emptyEntrySavesNothing() {
        Activity web = tap(ModelEnum.Tool, ActionEnum.TOOL_WEB);
        press(-1);
        assertEquals("请输入内容！", toast());
        // The web screen stays open after the empty entry.
        assertFalse(web.isFinishing());
        tap(ModelEnum.System, ActionEnum.SYSTEM_VOLUME_NUM);
        ((EditText) shadowOf(dialog()).getView()).setText("99999999999");
        press(-1);
        assertEquals("请输入正确的数字！", toast());
        // Neither rejected entry reached the database.
        assertEquals(0, ActionBeanSqlUtil.getInstance().searchAll().size());
    }
}
