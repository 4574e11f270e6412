/*
 * Builds the customization screen for this watch face and turns the user's choices into saved
 * settings. initPanels creates two panels: a font-colour panel the user scrolls through the
 * palette colours, and a complication panel with top and bottom slots chosen by touch.
 * initWatchfaceView creates a face in editing mode that redraws the preview whenever it asks for
 * an update. When a slot is tapped, initButtonActions asks the editor session for a complication
 * provider; when that finishes, it stores "<prefix><providerId>" under the slot's setting key and
 * refreshes the slot's summary. A flag with a five-second timeout, cleared again in onResume,
 * stops a second tap from starting another pick in the meantime.
 */
package com.samsung.android.watch.watchface.large;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.watchface.stylizer.stylize.EffectItem;
import com.samsung.watchface.stylizer.stylize.PrivCandidate;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

import app.resources.UpdateListener;
import app.resources.WatchFaceBase;
import app.resources.complication.ComplicationIntent;
import app.resources.complication.ComplicationNames;
import app.resources.mode.DisplayMode;
import app.watch.large.ColorPalette;
import app.watch.large.LargeWatchFace;
import app.resources.util.ColorUtils;
import app.stylizer.Event;
import app.stylizer.EventObserver;
import app.stylizer.IWatchfaceConfig;
import app.stylizer.config.WatchfaceConfigActivity;
import app.stylizer.panel.Candidate;
import app.stylizer.panel.Panel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class LargeWatchfaceConfigActivity extends WatchfaceConfigActivity implements IWatchfaceConfig {
    /**
     * Maps a slot id to its setting key. It is filled once in the static block and read to decide
     * which setting a finished pick writes.
     */
    public static final Map<Integer, String> complicationKeys = new HashMap<>();
    /**
     * Maps a slot id to its localized title. It stays empty until initComplicationTitles runs,
     * because getString needs a live Context. Being static, it is shared by all instances, and
     * each instance overwrites the entries.
     */
    public static final Map<Integer, String> complicationTitles = new HashMap<>();
    /**
     * Maps a slot id to the prefix placed before the provider id in the stored value, such as top_
     * for the top slot.
     */
    public static final Map<Integer, String> complicationPrefixes = new HashMap<>();
    /**
     * 0 means no slot is selected. It is set on each launched pick and read again when the pick
     * completes.
     */
    public int selectedComplication = 0;
    public ColorPalette dataSource;
    /**
     * True while a pick is pending; while it is set, initButtonActions launches nothing.
     */
    public boolean activityStarted = false;
    /**
     * Clears the pending flag if the activity has not resumed within the delay, so taps are not
     * blocked for good.
     */
    public Runnable timeoutTask = () -> activityStarted = false;

    /**
     * A main-thread handler, so the timeout changes the flag on the same thread that reads and
     * sets it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    static {
        // These keys must stay equal to the candidate ids in initPanels and the strings compared
        // in initButtonActions, so all of them have to change together.
        complicationKeys.put(LargeWatchFace.topTapId, "complication-top");
        complicationKeys.put(LargeWatchFace.bottomTapId, "complication-bottom");
        complicationPrefixes.put(LargeWatchFace.topTapId, "top_");
        complicationPrefixes.put(LargeWatchFace.bottomTapId, "bottom_");
    }

    /**
     * Both updateTexts and a finished pick read these titles; a missing entry would be joined into
     * the summary as the text "null".
     */
    public final void initComplicationTitles() {
        complicationTitles.put(LargeWatchFace.topTapId, getString(R.string.comp_position_top));
        complicationTitles.put(LargeWatchFace.bottomTapId, getString(R.string.comp_position_bottom));
    }

    @Override
    public void initPanels() {
        // The base setup runs first; the titles are filled next so that later summary text can use
        // them.
        super.initPanels();
        initComplicationTitles();

        dataSource = new ColorPalette();
        ArrayList<Candidate> candidatesList = new ArrayList<>();

        for (ColorPalette.ColorEntry entry : dataSource.getColors()) {
            // One candidate per palette entry, in palette order, with each entry's colour value
            // resolved against the app context. Candidate i is therefore palette colour i.
            candidatesList.add(new PrivCandidate.Builder(entry.name, ColorUtils.resolve(entry.value, getApplicationContext())).build());
        }

        PrivSelection.Builder privSelectionDataBuilder = new PrivSelection.Builder("color", getString(R.string.font_color), candidatesList);

        PrivSelection selectionData = privSelectionDataBuilder.build();

        // Preselects whatever index the face returns for 0, so watchface must already be set when
        // initPanels runs.
        selectionData.setSelectedIndex(watchface.getSelectedIndex(0));

        Panel.Builder colorCustomizationPanel = new Panel.Builder(selectionData);

        colorCustomizationPanel.setId("color");
        colorCustomizationPanel.setTitle(getString(R.string.font_color));
        colorCustomizationPanel.setFocusEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.focus_dial_01));
        colorCustomizationPanel.setBaseEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.dummy));
        colorCustomizationPanel.setDimEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_GETTING_DARKER, R.drawable.focus_dial_myphoto_edit_dim));
        // Scrolling steps through the colours, while the complication panel below is changed by
        // touch.
        colorCustomizationPanel.setChangeMode(Panel.ChangeMode.CHANGE_CANDIDATE_BY_SCROLL);

        Panel panel = colorCustomizationPanel.build();
        panels.add(panel);

        candidatesList.clear();

        // Each slot has a single candidate whose id and complication key are the slot's setting
        // key, the same string initButtonActions compares against.
        PrivCandidate.Builder candidateBuilder = new PrivCandidate.Builder("complication-top", "complication-top");

        candidateBuilder.setComplication(true);
        candidateBuilder.setComplicationKey("complication-top");
        candidateBuilder.setPreviewResource(R.drawable.dummy);

        candidatesList.add(candidateBuilder.build());

        PrivSelection.Builder selectionDataBuilder = new PrivSelection.Builder("complication-top", getString(R.string.comp_position_top), candidatesList);

        // The top slot's tap area runs from (80,39) to (280,107), which is 200 by 68 pixels.
        selectionDataBuilder.setTouchArea(new Rect(80, 39, 280, 107));
        PrivSelection topSelectionData = selectionDataBuilder.build();
        topSelectionData.setSelectedIndex(0);

        candidatesList.clear();

        candidateBuilder = new PrivCandidate.Builder("complication-bottom", "complication-bottom");

        candidateBuilder.setComplication(true);
        candidateBuilder.setComplicationKey("complication-bottom");
        candidateBuilder.setPreviewResource(R.drawable.dummy);

        candidatesList.add(candidateBuilder.build());
        selectionDataBuilder = new PrivSelection.Builder("complication-bottom", getString(R.string.comp_position_bottom), candidatesList);

        // The bottom slot's tap area runs from (80,254) to (280,322), the same 200 by 68 size as
        // the top slot's.
        selectionDataBuilder.setTouchArea(new Rect(80, 254, 280, 322));
        selectionData = selectionDataBuilder.build();
        selectionData.setSelectedIndex(0);

        // Both slot selections go into one panel, top first.
        Panel.Builder complicationPositionPanel = new Panel.Builder(topSelectionData, selectionData);

        complicationPositionPanel.setId("complications");
        complicationPositionPanel.setTitle(getString(R.string.complication));
        complicationPositionPanel.setFocusEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.focus_color_large));
        complicationPositionPanel.setBaseEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_NONE, R.drawable.watch_customize_large_all));
        complicationPositionPanel.setDimEffect(new EffectItem(-1, EffectItem.EffectType.EFFECT_GETTING_DARKER, R.drawable.watch_customize_large_top_bottom));
        complicationPositionPanel.setChangeMode(Panel.ChangeMode.CHANGE_CANDIDATE_BY_TOUCH);

        panel = complicationPositionPanel.build();
        panels.add(panel);
    }

    @Override
    public void initLayout() {
        super.initLayout();
    }

    @Override
    public void updateTexts() {
        super.updateTexts();

        // Each summary reads "<slot title>, <provider name>", with the name taken from the slot's
        // stored setting; a finished pick rebuilds it in the same format.
        stylizerView.setSelectionSummary("complication-top", complicationTitles.get(LargeWatchFace.topTapId) + ", " + ComplicationNames.getName(getApplicationContext(), watchface.getSetting("complication-top")));
        stylizerView.setSelectionSummary("complication-bottom", complicationTitles.get(LargeWatchFace.bottomTapId) + ", " + ComplicationNames.getName(getApplicationContext(), watchface.getSetting("complication-bottom")));
    }

    @Override
    public void initWatchfaceView() {
        super.initWatchfaceView();

        // Each update request invalidates the view, and onDraw then calls the face's draw, so
        // changes show in the preview.
        watchface = new LargeWatchFace(this, DisplayMode.CUSTOMIZATION, new UpdateListener() {
            @Override
            public void onNeedToUpdate() {
                Log.i("LargeWatchfaceConfigActivity", "onNeedToUpdate");
                watchfaceView.invalidate();
            }
        });
        watchface.load();
        watchface.setEditing(true);

        // The view only starts drawing once a face is set here and it has a nonzero size.
        watchfaceView.setWatchface(watchface);
    }

    @Override
    public void initButtonActions() {
        viewModel.getCandidateClickEvent().observe(this, new EventObserver<String>() {
            @Override
            public void onEvent(Event<String> event) {
                Log.d("LargeWatchfaceConfigActivity", "onChanged:");

                String candidateId = event.getContent();

                if (candidateId != null) {
                    Log.d("LargeWatchfaceConfigActivity", "string:" + candidateId);

                    // Starts at 0, so any string other than the two slot ids leaves it 0 and
                    // nothing is launched.
                    int slotId = 0;

                    if (candidateId.equals("complication-top")) {
                        slotId = LargeWatchFace.topTapId;
                    } else if (candidateId.equals("complication-bottom")) {
                        slotId = LargeWatchFace.bottomTapId;
                    }

                    if (slotId != 0) {

                        // A second tap before onResume or the five-second timeout is only logged.
                        if (activityStarted) {
                            Log.i("LargeWatchfaceConfigActivity", "startActivity already called!! ignored!!");
                        } else {
                            activityStarted = true;
                            // Stored in a field so the completion callback knows which slot to
                            // update.
                            selectedComplication = slotId;

                            // If the activity never resumes, the flag clears after 5000 ms.
                            handler.postDelayed(timeoutTask, 5000L);

                            final ListenableFuture<c.a0.g.f0.b_2> future = editorSession.x(selectedComplication);

                            // Runs on the main executor after the future completes, so the face
                            // and the summary view are changed on the UI thread.
                            future.addListener(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        c.a0.g.f0.b_2 chosenComplicationProvider = future.get();

                                        // A null result is only logged and leaves the setting as
                                        // it was.
                                        if(chosenComplicationProvider == null) {
                                            Log.i("LargeWatchfaceConfigActivity", "chosenComplicationProvider is null!!");
                                        } else {
                                            Log.i("LargeWatchfaceConfigActivity", "complicationId:" + chosenComplicationProvider.a());

                                            if (chosenComplicationProvider.b() != null) {
                                                Log.i("LargeWatchfaceConfigActivity",
                                                        "providerInfo:" + chosenComplicationProvider.b().toString());
                                            } else {
                                                Log.i("LargeWatchfaceConfigActivity", "providerInfo is null!!");
                                            }

                                            Bundle extras = chosenComplicationProvider.c();

                                            String providerId = null;
                                            String settingPrefValue;

                                            // Reads the slot stored at launch, not the local
                                            // slotId, to decide which setting to write.
                                            if (selectedComplication != 0) {
                                                providerId = ComplicationIntent.getProviderIdFromBundle(extras);

                                                if (providerId == null) {
                                                    // A missing provider id is stored as "none", so the
                                                    // top slot would then hold "top_none".
                                                    providerId = "none";
                                                }

                                                String settingPrefKey = complicationKeys.get(selectedComplication);
                                                // For example, the top slot with provider id abc
                                                // gives key complication-top and value top_abc.
                                                settingPrefValue = complicationPrefixes.get(selectedComplication) + providerId;
                                                watchface.applySetting(settingPrefKey, settingPrefValue);
                                                // Updates only this slot's summary, in the same
                                                // title-and-name format that updateTexts uses.
                                                stylizerView.setSelectionSummary(settingPrefKey, complicationTitles.get(selectedComplication) + ", " + ComplicationNames.getName(getApplicationContext(), settingPrefValue));
                                            }
                                        }
                                    } catch (InterruptedException interruptedException) {
                                        // Failures are only printed; no setting or summary
                                        // changes.
                                        interruptedException.printStackTrace();
                                    } catch (ExecutionException executionException) {
                                        executionException.printStackTrace();
                                    }
                                }
                            }, getMainExecutor());
                        }
                    }
                }
            }
        });
    }

    @Override
    public WatchfaceView getWatchfaceView() {
        return watchfaceView;
    }

    @Override
    public WatchFaceBase getWatchface() {
        return watchface;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("LargeWatchfaceConfigActivity", String.format("requestCode[%d] resultCode[%d]", requestCode, resultCode));

        // Results for request code 1000 store the provider the same way as the editor-session
        // path, but the summary text is left as it was.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (selectedComplication != 0) {
                    String providerId = ComplicationIntent.getProviderIdFromIntent(data);

                    if (providerId == null) {
                        providerId = "none";
                    }

                    String settingPrefKey = complicationKeys.get(selectedComplication);
                    String settingPrefValue = complicationPrefixes.get(selectedComplication) + providerId;
                    watchface.applySetting(settingPrefKey, settingPrefValue);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("LargeWatchfaceConfigActivity", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the picker allows taps again at once and cancels the pending timeout so
        // it cannot fire later.
        activityStarted = false;
        handler.removeCallbacks(timeoutTask);
    }
}
