/*
 * One class that serves several callback roles, where target and argument mean different things
 * for each entry point. As a drawer listener it routes menu picks in MainActivity. As a task
 * listener it tells an IntentTaskService that an intent is finished. As a task mapper it removes a
 * key from a RequestRegistry's pending map while holding the registry's lock. execute, chosen by
 * kind, either deletes uploaded event rows or records drop counts in the metrics store. Each entry
 * point casts the fields to the types it expects, so an instance must be built for the method that
 * will call it.
 */
package app.handlers;

import android.content.Intent;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.elbebex.passwordmanager.R;
import com.elbebex.passwordmanager.ui.activities.ImportExportActivity;
import com.elbebex.passwordmanager.ui.activities.MainActivity;
import com.elbebex.passwordmanager.ui.activities.PasswordGeneratorActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Map;
import java.util.Set;

import app.events.EventStore;
import app.jobs.WorkUnit;
import app.metrics.DropReason;
import app.services.IntentTaskService;
import app.services.RequestRegistry;
import app.sync.GuardedBlock;
import app.tasks.PendingTask;
import app.tasks.TaskListener;
import app.tasks.TaskMapper;
import app.upload.DroppedEventRecorder;
import app.upload.Uploader;

public final class MultiTaskAction implements WorkUnit, GuardedBlock, TaskMapper, TaskListener,
        NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiTaskAction(Object target, int kind, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 0: the drawer's items. target is the intent for FaqActivity and argument the MainActivity.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) argument;
        int id = item.getItemId();
        if (id == R.id.settings_item) {
            NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_container);
            // Settings opens as a fragment inside the nav host, while the generator and
            // import/export items start separate activities.
            navHost.getNavController().navigate(R.id.settingsFragment);
        } else if (id == R.id.generator_item) {
            activity.startActivity(new Intent(activity, PasswordGeneratorActivity.class));
        } else if (id == R.id.import_export_item) {
            activity.startActivity(new Intent(activity, ImportExportActivity.class));
        } else {
            // FAQ is page 0 and About page 1 of FaqActivity.
            Intent intent = new Intent((Intent) target);
            // Copying the target intent keeps the page extra off the shared template.
            activity.startActivity(intent.putExtra("page", id == R.id.faq_menu_item ? 0 : 1));
        }
        ((DrawerLayout) activity.binding.l).closeDrawers();
        // Returning true marks the item as handled, and the drawer was closed just before this for
        // every item.
        return true;
    }

    @Override
    public final void onComplete(PendingTask task) {
        IntentTaskService service = (IntentTaskService) argument;
        Intent intent = (Intent) target;
        service.finishIntent(intent);
    }

    @Override
    public final Object then(PendingTask task) {
        RequestRegistry registry = (RequestRegistry) target;
        String key = (String) argument;
        // The removal runs under the registry's monitor, so it is serialized with other code that
        // locks the same object; the task is passed through unchanged.
        synchronized (registry) {
            registry.pending.remove(key);
            return task;
        }
    }

    @Override
    public final Object execute() {
        // Kind 1 deletes rows; every other kind, including 3 from the second constructor, takes
        // the drop-count path.
        switch (kind) {
            case 1: {
                Uploader uploader = (Uploader) target;
                Iterable rowsToDelete = (Iterable) argument;
                EventStore store = uploader.eventStore;
                // When there are no ids no statement runs, so toIdList is only called on a
                // non-empty collection.
                if (rowsToDelete.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventStore.toIdList(rowsToDelete);
                    store.getDatabase().compileStatement(sql).execute();
                }
                return null;
            }
            default: {
                Uploader uploader = (Uploader) target;
                Map dropCounts = (Map) argument;
                for (Map.Entry entry : (Set<Map.Entry>) dropCounts.entrySet()) {
                    // Each count is read as an Integer and widened to long; for example, an entry
                    // with key k and value 3 records 3 dropped events for k.
                    long count = ((Integer) entry.getValue()).intValue();
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    EventStore metricsStore = uploader.metricsStore;
                    // Each key gets its own transaction on the metrics store, and every entry uses
                    // the same reason, INVALID_PAYLOD.
                    metricsStore.runInTransaction(new DroppedEventRecorder(count, key, reason));
                }
                return null;
            }
        }
    }

    /**
     * Builds the task-listener form, with kind 3, the service as argument and the intent as
     * target, as onComplete expects.
     */
    public MultiTaskAction(IntentTaskService service, Intent intent) {
        this.kind = 3;
        this.argument = service;
        this.target = intent;
    }
}
