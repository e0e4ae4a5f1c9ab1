/*
 * Inflates the board item layout through data binding under the app theme. It checks that the
 * generated binding's view fields point at the expected views, and that binding a Board shows its
 * name and link count, with the count hidden when it is zero.
 */
package com.selvalor.readonly.libs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;

import com.selvalor.readonly.R;
import com.selvalor.readonly.databinding.BoardItemBinding;
import com.selvalor.readonly.models.Board;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boardItemMapsItsViewsAndShowsTheBoundBoard() {
        // Wraps the application in the app's theme so the layout inflates under AppTheme rather
        // than the application's default.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        BoardItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_board, null, false);
        ViewGroup root = (ViewGroup) binding.getRoot();
        // The name view must be the root's first child, and the count view the one with id count.
        assertSame(root.getChildAt(0), binding.tvName);
        assertSame(root.findViewById(R.id.count), binding.tvLinkCount);

        binding.setBoard(new Board("b1", "Reading", 3));
        // Bindings apply lazily, so executePendingBindings forces them before the text is read.
        binding.executePendingBindings();
        assertEquals("Reading", binding.tvName.getText().toString());
        assertEquals("3", binding.tvLinkCount.getText().toString());
        // A non-zero count shows as text and keeps the view visible.
        assertEquals(View.VISIBLE, binding.tvLinkCount.getVisibility());

        binding.setBoard(new Board("b2", "Empty", 0));
        binding.executePendingBindings();
        assertEquals("Empty", binding.tvName.getText().toString());
        // A count of 0 hides the count view with GONE, not INVISIBLE, so it takes no space.
        assertEquals(View.GONE, binding.tvLinkCount.getVisibility());
    }
}
