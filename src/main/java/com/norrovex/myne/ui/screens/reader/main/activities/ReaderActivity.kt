/*
 * Hosts the book reader screen. onCreate first attaches saved-state extras through the retained
 * component. It then makes the window edge to edge with the system bars hidden, the cutout handled
 * and the screen kept on, and fetches ThemeSettings before setting the Compose content. While
 * resumed with the reader Do Not Disturb setting true, it registers interruptionFilterReceiver
 * and, given policy access, switches to INTERRUPTION_FILTER_NONE after saving the old filter in
 * zenModeManager; onPause restores that filter and unregisters the receiver. A lazily created
 * component manager backs generatedComponent and initSavedStateHandleHolder.
 */
package com.norrovex.myne.ui.screens.reader.main.activities

import android.app.NotificationManager
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import unnamed.ActivityComponentManager
import unnamed.ActivityInjectionListener
import unnamed.ActivityRetainedComponentViewModel
import unnamed.ComponentActivity
import unnamed.ComposableLambdaImpl
import unnamed.Composition
import unnamed.DefaultViewModelFactories
import unnamed.DisplayCutoutHelper
import unnamed.Errors
import unnamed.GeneratedComponentManagerHolder
import unnamed.InsetsControllerImpl
import unnamed.InsetsControllerImpl30
import unnamed.InsetsControllerImpl35
import unnamed.InsetsControllerImplLegacy
import unnamed.ReaderActivityContent
import unnamed.ReaderViewModel
import unnamed.SavedStateHandleHolder
import unnamed.SoftwareKeyboardControllerCompat
import unnamed.ThemeSettings
import unnamed.ViewModelFactory
import unnamed.ViewModelLazy
import unnamed.ViewModelProvider
import unnamed.WindowCompat
import unnamed.ZenModeManager
import unnamed.ZenRestoreReceiver

/**
 * Reader Activity for displaying the book content.
 */
class ReaderActivity : ComponentActivity(), GeneratedComponentManagerHolder {

    /**
     * Set in initSavedStateHandleHolder; onDestroy clears its extras.
     */
    @JvmField
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    /**
     * Volatile so the unlocked first null check in componentManager() sees a manager published by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    /**
     * Must be assigned before onResume or onPause runs with the Do Not Disturb setting true, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var zenModeManager: ZenModeManager

    /**
     * Assigned in onCreate only when ThemeSettings has a qualified name; onResume and onPause read
     * it unconditionally.
     */
    lateinit var settingsViewModel: ThemeSettings

    @JvmField
    val componentManagerLock = Any()

    @JvmField
    var injected = false

    init {
        // Registered in the initializer so the listener exists before the context becomes
        // available.
        addOnContextAvailableListener(ActivityInjectionListener(this, 2))
    }

    // Receiver for interruption filter changes while the reader manages Do Not Disturb.
    @JvmField
    val interruptionFilterReceiver = ZenRestoreReceiver(1, this)

    /**
     * Resolved on first access from viewModelStore with the overridden factory, so it must not be
     * read before the activity is attached.
     */
    val viewModel: ReaderViewModel by ViewModelLazy(ReaderViewModel::class, { viewModelStore }, { getDefaultViewModelProviderFactory() }, { getDefaultViewModelCreationExtras() })

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the superclass factory; both the viewModel delegate and the explicit provider in
     * onCreate use this result.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelFactory {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: it calls super.onCreate, which the later view model lookups depend on.
        initSavedStateHandleHolder(savedInstanceState)
        // Set the window to be edge to edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val window = window
        val view = window.decorView
        val keyboardController = SoftwareKeyboardControllerCompat(view)
        val sdkInt = Build.VERSION.SDK_INT
        // Chosen by SDK level: 35 and up, 30 to 34, or below 30. For example, SDK 31 gets
        // InsetsControllerImpl30.
        val controller: InsetsControllerImpl = if (sdkInt >= 35) {
            InsetsControllerImpl35(window, keyboardController)
        } else if (sdkInt >= 30) {
            InsetsControllerImpl30(window, keyboardController)
        } else {
            InsetsControllerImplLegacy(window, keyboardController)
        }
        // Hide the system bars while reading
        controller.showTransientBarsBySwipe()
        controller.hide(519)
        controller.hide(128)
        // Short-edges cutout layout exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutoutHelper.layoutInShortEdgesCutout(window.attributes)
        }
        // Set window flags to keep the screen on while reading
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The key below has the same form as the provider's default key, so this returns the same
        // ThemeSettings instance a keyless get would.
        val provider = ViewModelProvider(viewModelStore, getDefaultViewModelProviderFactory(), getDefaultViewModelCreationExtras())
        val modelClass = ThemeSettings::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null for local or anonymous classes; then settingsViewModel stays unset
        // and illegalArgument is raised.
        if (qualifiedName != null) {
            settingsViewModel = provider.get(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as ThemeSettings
            // Content is set only after settingsViewModel is assigned; the return skips the error
            // below.
            Composition.setContent(this, ComposableLambdaImpl(-1281161233, ReaderActivityContent(this, 0), true))
            return
        }
        Errors.illegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing extras lets the next initSavedStateHandleHolder attach fresh extras, since it
        // only sets them while they are null.
        savedStateHandleHolder?.extras = null
    }

    override fun onPause() {
        super.onPause()
        // Comparing with true also treats a null value as off.
        if (settingsViewModel.readerDndState.value == true) {
            // Restore the interruption filter that was active before the reader
            val notificationManager = zenModeManager.notificationManager
            // Setting the filter without policy access throws a SecurityException, so it is
            // skipped.
            if (notificationManager.isNotificationPolicyAccessGranted) {
                notificationManager.setInterruptionFilter(zenModeManager.previousInterruptionFilter)
            }
            // Unregister the interruption filter receiver
            try {
                // Throws IllegalArgumentException when onResume did not register it, for example
                // if the setting turned on while paused.
                unregisterReceiver(interruptionFilterReceiver)
            } catch (ignored: IllegalArgumentException) {
                // Receiver was not registered
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Enable Do Not Disturb mode if enabled in settings
        if (settingsViewModel.readerDndState.value == true) {
            // From API 33 the overload taking an export flag is used; the receiver is registered
            // as exported.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(
                    interruptionFilterReceiver,
                    IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED),
                    RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(
                    interruptionFilterReceiver,
                    IntentFilter(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED),
                )
            }
            val notificationManager = zenModeManager.notificationManager
            if (notificationManager.isNotificationPolicyAccessGranted) {
                val currentInterruptionFilter = notificationManager.currentInterruptionFilter
                // Skipped when NONE is already active, so the saved filter is never overwritten
                // with NONE. For example, with ALL active, ALL is saved and NONE set; a second
                // resume keeps ALL saved for onPause to restore.
                if (currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_NONE) {
                    zenModeManager.previousInterruptionFilter = currentInterruptionFilter
                    notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE)
                }
            }
        }
    }

    /**
     * Double-checked locking: at most one manager is created even with concurrent callers.
     */
    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this, 0)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Also calls super.onCreate, so onCreate must call this once and first.
     */
    fun initSavedStateHandleHolder(bundle: Bundle?) {
        super.onCreate(bundle)
        val retainedComponentManager = componentManager().m as ActivityComponentManager
        // The holder comes from a view model, so recreated instances of this activity get the same
        // holder.
        val holder = (ActivityComponentManager.getViewModelProvider(retainedComponentManager.k, retainedComponentManager.m as ComponentActivity)
            .get(ActivityRetainedComponentViewModel::class) as ActivityRetainedComponentViewModel).savedStateHandleHolder
        savedStateHandleHolder = holder
        // Extras are attached only once per retained holder. If holder.isComponentActivity is false, an error is
        // raised instead.
        if (holder.extras == null) {
            val extras = getDefaultViewModelCreationExtras()
            if (holder.isComponentActivity) {
                holder.extras = extras
                return
            }
            Errors.illegalState("setExtras should only be called for an Activity that extends ComponentActivity")
        }
    }
}
