package com.selvalor.readonly.ui.activities

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.selvalor.readonly.R
import com.selvalor.readonly.adapters.BoardPagerAdapter
import com.selvalor.readonly.databinding.ActivityBoardBinding
import com.selvalor.readonly.libs.BaseActivity
import com.selvalor.readonly.libs.ViewModelFactory
import com.selvalor.readonly.libs.getAppComponent
import com.selvalor.readonly.models.Board
import com.selvalor.readonly.presenters.BoardPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The boards as tabs, one LinkFragment page per board, opened on the board at
 * intent_board_position; the title is the name of the selected board.
 */
class BoardActivity : BaseActivity<BoardPresenter>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ActivityBoardBinding

    /**
     * The pager adapter reads this list directly, so it is refilled in place and the adapter
     * notified.
     */
    private val boards = ArrayList<Board>()

    private val pagerAdapter by lazy { BoardPagerAdapter(supportFragmentManager, boards) }

    /**
     * The page to keep shown when the boards are (re)loaded: the intent's position first, then
     * the page the user turns to.
     */
    private var selectedPosition = 0

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first: viewModelFactory is lateinit.
        getAppComponent().inject(this)

        // Keyed on the activity's store, so the presenter and its subjects survive a configuration
        // change.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(BoardPresenter::class.java)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_board)

        setSupportActionBar(binding.toolbar)
        enableHomeUp()

        // The adapter must be set before setupWithViewPager, which builds the tabs from its
        // titles.
        binding.viewPager.adapter = pagerAdapter
        binding.tab.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Kept so that a later reload of the boards returns to the page the user is on.
                selectedPosition = position
                viewModel.selectBoard(position)
            }
        })

        viewModel.selectedPositionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { position ->
                    selectedPosition = position
                    // Before the boards arrive the position is only stored; the boards subscriber
                    // applies it.
                    if (position < boards.size) binding.viewPager.currentItem = position
                }

        viewModel.boardsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe {
                    boards.clear()
                    boards.addAll(it)
                    // The adapter must see the new count before currentItem is set.
                    pagerAdapter.notifyDataSetChanged()
                    // With fewer boards than the stored position, the pager keeps whatever page it
                    // has.
                    if (selectedPosition < boards.size) binding.viewPager.currentItem = selectedPosition
                }

        viewModel.boardNameSubject
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe { title = it }
    }
}
