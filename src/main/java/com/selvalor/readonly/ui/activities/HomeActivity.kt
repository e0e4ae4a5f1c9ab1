/*
 * Hosts the main screen: a navigation drawer listing boards, a toolbar drawer toggle, and a
 * navigation host that switches between the home, favorite, archive and trash destinations.
 * onCreate injects dependencies and builds the HomePresenter before calling super, then binds the
 * layout and subscribes each presenter stream to a UI action or navigation call, every chain bound
 * to the activity lifecycle. Drawer state flows both ways: drawer events go into the presenter,
 * and the presenter's drawerOpen stream drives the drawer. URLs found on the clipboard are offered
 * for saving through a snackbar, both when the clipboard changes and when the activity starts.
 */
package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.selvalor.readonly.R
import com.selvalor.readonly.databinding.MainActivityBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.libs.rx.transformers.Transformers
import com.selvalor.readonly.libs.showToast
import com.selvalor.readonly.models.Board
import com.selvalor.readonly.presenters.HomePresenter
import com.selvalor.readonly.adapters.BoardAdapter
import com.selvalor.readonly.ui.widgets.ItemClickTouchListener
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding2.support.v4.widget.RxDrawerLayout
import io.reactivex.BackpressureStrategy
import javax.inject.Inject

/**
 * Manages the drawer menu for the application.
 */
@SuppressLint("InflateParams")
class HomeActivity : BaseActivity<HomePresenter>() {
    /**
     * Filled by getAppComponent().inject in onCreate, which must run before the ViewModelProvider
     * call reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned in onCreate right after setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainActivityBinding

    /**
     * Lazy, so the fragment manager is first queried in onCreate after setContentView has created
     * fragment_container; the cast throws ClassCastException if that container holds anything but
     * a NavHostFragment.
     */
    private val controller by lazy {
        val navHost = supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navHost.navController
    }

    private val boardAdapter by lazy {
        BoardAdapter()
    }

    /**
     * Passes both the board id and its adapter position as extras, so BoardActivity receives the
     * row that was tapped as well as the board.
     */
    private fun openBoard(board: Board, position: Int) {
        val intent = Intent(this@HomeActivity, BoardActivity::class.java)
        intent.putExtra("com.selvalor.readonly.intent_board_id", board.id)
        intent.putExtra("com.selvalor.readonly.intent_board_position", position)
        startActivityWithTransition(intent, R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }

    /**
     * The editMode flag is the only extra, so one screen serves both creating and editing a board.
     */
    private fun showEditBoardActivity(editMode: Boolean) {
        val intent = Intent(this@HomeActivity, EditBoardActivity::class.java)
        intent.putExtra("com.selvalor.readonly.intent_edit_mode", editMode)
        startActivityWithTransition(intent, R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }

    private fun openSearch() {
        startActivityWithTransition( Intent(this@HomeActivity, SearchActivity::class.java),
                R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }

    private fun openSettings() {
        startActivityWithTransition(Intent(this@HomeActivity, SettingsActivity::class.java),
                R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }

    /**
     * Back first closes an open start drawer and is consumed there; only when the drawer is
     * already closed does it reach the base behaviour.
     */
    override fun emitBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer)!!

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.emitBackPressed()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(bundle: Bundle?) {

        // Injection comes first so viewModelFactory is set when the next line uses it.
        getAppComponent().inject(this)

        // The presenter is assigned before super.onCreate is called, so it is already in place
        // while the base class runs.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(HomePresenter::class.java)

        super.onCreate(bundle)

        // Bind views
        binding = DataBindingUtil.setContentView(this@HomeActivity,
            R.layout.activity_home
        )

        binding.viewModel = viewModel
        setSupportActionBar(findViewById(R.id.toolbar))

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer)!!
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // The toggle draws the drawer indicator on the toolbar; it is added as a listener to
        // follow drawer slides, and syncState matches the indicator to the drawer's current state.
        val drawerToggle = ActionBarDrawerToggle(this, drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)

        drawerLayout.addDrawerListener(drawerToggle)
        drawerToggle.syncState()

        val boards = findViewById<RecyclerView>(R.id.boards)!!

        boards.adapter = boardAdapter

        // Taps on a board row close the drawer first, then open that board using the row's
        // position in the adapter.
        val itemClick = ItemClickTouchListener(this@HomeActivity, boards)

        itemClick.setOnItemClickListener(object : ItemClickTouchListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                drawerLayout.closeDrawer(GravityCompat.START)
                val board = boardAdapter.getBoard(position)
                openBoard(board, position)
            }
        })

        boards.addOnItemTouchListener(itemClick)

        /* Navigation */

        controller.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            setTitle(when(destination.id) {
                R.id.archive -> R.string.archived
                R.id.favorite -> R.string.favorite
                R.id.home -> R.string.home
                R.id.trash -> R.string.trash
               else -> 0
            })

            // Each of the four drawer entries is marked selected only when it matches the new
            // destination, so at most one is highlighted at a time.
            findViewById<AppCompatTextView>(R.id.home)!!.isSelected =
                destination.id == R.id.home

            findViewById<AppCompatTextView>(R.id.favorite)!!.isSelected =
                destination.id == R.id.favorite

            findViewById<AppCompatTextView>(R.id.archive)!!.isSelected =
                destination.id == R.id.archive

            findViewById<AppCompatTextView>(R.id.trash)!!.isSelected =
                destination.id == R.id.trash
        }

        // RxBinding emits the drawer's current state on subscribe; skip(1) drops that value so
        // only real open and close changes reach the presenter.
        RxDrawerLayout.drawerOpen(drawerLayout, GravityCompat.START)
            .toFlowable(BackpressureStrategy.BUFFER)
            .skip(1)
            .compose(bindToLifecycle())
            .compose(Transformers.observeOnMain())
            .subscribe(viewModel::setDrawerOpen)

        // setUser is the binding's setter for its user variable, so the header views refresh from
        // each emitted user.
        viewModel.currentUser
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe(binding::setUser)

        // Each emission replaces the whole list: the adapter is cleared, refilled and fully
        // redrawn rather than updated per item.
        viewModel.boards
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe {
                boardAdapter.clearBoards()
                boardAdapter.addBoards(it)
                boardAdapter.notifyDataSetChanged()
            }

        // RxDrawerLayout.open gives a consumer that opens the start drawer on true and closes it
        // on false.
        viewModel.drawerOpen
            .compose(bindToLifecycle())
            .compose(Transformers.observeOnMain())
            .subscribe(RxDrawerLayout.open(drawerLayout, GravityCompat.START))

        viewModel.settingsRequests
            .compose(bindToLifecycle())
            .compose(Transformers.observeOnMain())
            .subscribe { openSettings() }

        // The link type string is wrapped in a Bundle under intent_link_type and passed as the
        // destination's arguments; favorite and archive below follow the same pattern.
        viewModel.homeType
            .map {
                val bundle = Bundle()
                bundle.putString("com.selvalor.readonly.intent_link_type", it)
                return@map bundle
            }
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe { controller.navigate(R.id.home, it) }

        viewModel.favoriteType
            .map {
                val bundle = Bundle()
                bundle.putString("com.selvalor.readonly.intent_link_type", it)
                return@map bundle
            }
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe { controller.navigate(R.id.favorite, it) }

        viewModel.editBoardModes
            .compose(bindToLifecycle())
            .compose(Transformers.observeOnMain())
            .subscribe(::showEditBoardActivity)

        // Trash is the only destination opened without a link type argument.
        viewModel.trashRequests
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe { controller.navigate(R.id.trash) }

        viewModel.archiveType
            .map {
                val bundle = Bundle()
                bundle.putString("com.selvalor.readonly.intent_link_type", it)
                return@map bundle
            }
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe { controller.navigate(R.id.archive, it) }

        viewModel.message
            .compose(Transformers.observeOnMain())
            .compose(bindToLifecycle())
            .subscribe { showToast(it) }

        // The listener is a single field instance so onDestroy can remove exactly the one
        // registered here.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager

        clipboard.addPrimaryClipChangedListener(clipboardListener)
    }

    /**
     * Created during construction but only fired after onCreate registers it, so viewModel and the
     * layout exist when it runs.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager

        val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""

        // Unlike onStart, any URL accepted by isValidUrl triggers the snackbar, with no check
        // against the last offered URL.
        if (URLUtil.isValidUrl(text)) {
            val snackbar = Snackbar.make(findViewById<DrawerLayout>(R.id.drawer)!!,
                text, Snackbar.LENGTH_INDEFINITE)
            // The indefinite snackbar stays until dismissed or its Save action sends the URL to
            // the presenter.
            snackbar.setAction(R.string.save) {
                viewModel.submitUrl(text)
            }
            snackbar.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The listener is removed before super.onDestroy, so the clipboard service no longer calls
     * into this activity.
     */
    override fun onDestroy() {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager

        clipboard.removePrimaryClipChangedListener(clipboardListener)

        super.onDestroy()
    }

    /**
     * Only search is handled here; every item, search included, is still passed to super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> openSearch()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager

        // A missing clip or non-text item leaves this null; isHttpUrl and isHttpsUrl reject null,
        // so the later clip!! is only reached with a value.
        val clip: String? = clipboard.primaryClip?.getItemAt(0)?.text?.toString()

        if (URLUtil.isHttpUrl(clip) ||
            URLUtil.isHttpsUrl(clip)) {
            val prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)

            // The last offered URL is kept in preferences named after the package, so the same
            // link is offered only once: copying a link, leaving and returning shows the snackbar
            // the first time but not the second.
            val lastClipboardUrl = prefs.getString("last_clipboard_url", "")

            if (lastClipboardUrl.isNullOrEmpty() || lastClipboardUrl != clip) {
                val editor = prefs.edit()
                editor.putString("last_clipboard_url", clip)
                // apply writes asynchronously, so the snackbar is not delayed by disk I/O.
                editor.apply()

                val snackbar = Snackbar.make(findViewById<DrawerLayout>(R.id.drawer)!!,
                    clip!!, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(R.string.save) {
                    viewModel.submitUrl(clip)
                }
                snackbar.show()
            }
        }
    }
}
