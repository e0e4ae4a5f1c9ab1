/*
 * Connects a board list to SelectBoardViewModel. The boards stream fills BoardAdapter, a tapped
 * position is turned back into a Board through the adapter and passed to selectBoard, and the
 * finished stream closes the screen. Taps are caught by one ItemClickTouchListener on the
 * RecyclerView rather than by per-row listeners. Every subscription ends with the activity's
 * lifecycle, and view-model output is handled on the main thread.
 */
package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.RxView
import com.selvalor.readonly.R
import com.selvalor.readonly.ResourceIds
import com.selvalor.readonly.adapters.BoardAdapter
import com.selvalor.readonly.databinding.ActivitySelectBoardBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.presenters.SelectBoardViewModel
import com.selvalor.readonly.ui.widgets.ItemClickTouchListener
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Moves the link in intent_link to a board: the boards are listed, a tap on one sets the link's
 * board and closes the screen. add_board opens board creation.
 */
class SelectBoardActivity : BaseActivity<SelectBoardViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val boardAdapter by lazy { BoardAdapter() }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // Set before super.onCreate, so the view model exists when the base class's onCreate runs.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(SelectBoardViewModel::class.java)

        super.onCreate(savedInstanceState)
        // The binding is not kept; the views below are found by id.
        DataBindingUtil.setContentView<ActivitySelectBoardBinding>(this, R.layout.activity_select_board)

        setSupportActionBar(findViewById(ResourceIds.toolbar))
        enableHomeUp()

        val boards = findViewById<RecyclerView>(ResourceIds.recycler_view)!!
        boards.adapter = boardAdapter

        val itemClick = ItemClickTouchListener(this, boards)
        itemClick.setOnItemClickListener(object : ItemClickTouchListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position is resolved against the adapter at tap time, so it names the board
                // in the list last shown.
                viewModel.selectBoard(boardAdapter.getBoard(position))
            }
        })
        boards.addOnItemTouchListener(itemClick)

        RxView.clicks(findViewById<View>(ResourceIds.add_board)!!)
                .compose(bindToLifecycle())
                .subscribe { showEditBoardActivity() }

        viewModel.boards
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe {
                    // Clearing first makes each emission replace the list: three boards followed
                    // by two leaves two, not five.
                    boardAdapter.clearBoards()
                    boardAdapter.addBoards(it)
                    // The whole list has been swapped, so every row is redrawn.
                    boardAdapter.notifyDataSetChanged()
                }

        // The link has been moved.
        viewModel.finished
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { finish() }
    }

    private fun showEditBoardActivity() {
        val intent = Intent(this, EditBoardActivity::class.java)
        // Opens in edit mode, with the keyboard on the new board's name.
        intent.putExtra("com.selvalor.readonly.intent_edit_mode", true)
        // Passes the slide_in_right and fade_out_slide_out_left animations for the switch to the
        // edit screen.
        startActivityWithTransition(intent, R.anim.slide_in_right, R.anim.fade_out_slide_out_left)
    }
}
