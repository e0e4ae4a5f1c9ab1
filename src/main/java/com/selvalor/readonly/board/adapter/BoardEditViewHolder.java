/*
 * Binds one board row whose name can be renamed in place. Focus on the name field switches the row
 * between a display mode and an edit mode, and each mode rewires the icon and edit buttons.
 * Selections and renames go to a BoardEditListener, with this holder and the board's id. bind must
 * run for every board shown, because each listener it sets closes over that board.
 */
package com.selvalor.readonly.board.adapter;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.selvalor.readonly.databinding.BoardRowBinding;
import com.selvalor.readonly.libs.AndroidExtensionsKt;
import com.selvalor.readonly.models.Board;

import kotlin.text.StringsKt;

public final class BoardEditViewHolder extends RecyclerView.ViewHolder {

    private final BoardRowBinding binding;
    private final BoardEditListener delegate;

    public BoardEditViewHolder(BoardRowBinding binding, BoardEditListener delegate) {
        super(binding.getRoot());
        this.binding = binding;
        this.delegate = delegate;
    }

    public final void bind(final Board board) {
        binding.setBoard(board);

        final AppCompatEditText etName = binding.etName;

        // Clearing focus first ends any edit left over from the board this recycled row showed
        // before, so the row starts in display mode.
        etName.clearFocus();

        // Before focus, the edit button only focuses the field and shows the keyboard; the focus
        // listener then swaps in the rename handler, and swaps this one back when focus leaves.
        final View.OnClickListener requestEdit = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                binding.etName.requestFocus();

                AndroidExtensionsKt.showSoftKeyboard(binding.getRoot().getContext(), binding.etName);
            }
        };

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean isFocus) {
                binding.setIsFolder(isFocus);
                if (isFocus) {
                    // Puts the cursor after the last character, so typing appends; for a
                    // six-character name the selection is set to 6.
                    binding.etName.setSelection(binding.etName.length());

                    binding.ivIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // In edit mode the icon selects this board instead of renaming it.
                            // Clearing focus then runs the else branch below, which restores the
                            // display-mode handlers.
                            delegate.onSelect(BoardEditViewHolder.this, board.getId());

                            final AppCompatEditText name = binding.etName;
                            AndroidExtensionsKt.hideSoftKeyboard(binding.getRoot().getContext(), name);
                            name.clearFocus();
                        }
                    });

                    binding.ivEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            final Editable text = binding.etName.getText();
                            // Sends the trimmed text, so " Home " becomes "Home". A null Editable
                            // reaches String.valueOf and is passed on as the text "null".
                            delegate.onRename(BoardEditViewHolder.this, board.getId(),
                                String.valueOf(text != null ? StringsKt.trim(text) : null));

                            final AppCompatEditText name = binding.etName;
                            AndroidExtensionsKt.hideSoftKeyboard(binding.getRoot().getContext(), name);
                            name.clearFocus();
                        }
                    });

                } else {
                    // Out of edit mode the icon acts for no board, whichever board this row shows
                    // next, and the edit button enters edit mode again.
                    binding.ivIcon.setOnClickListener(null);
                    binding.ivEdit.setOnClickListener(requestEdit);
                }
            }
        });

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action renames. Any other action is still reported as handled by
                // returning true, so the field's default action does not run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    delegate.onRename(BoardEditViewHolder.this, board.getId(),
                        StringsKt.trim(v.getText()).toString());

                    // Unlike the button paths, focus is kept here, so the row stays in edit mode
                    // with the keyboard hidden.
                    AndroidExtensionsKt.hideSoftKeyboard(binding.getRoot().getContext(), binding.etName);
                }
                return true;
            }
        });

        // Sets the display-mode handler directly, because the focus listener runs only on a later
        // change of focus.
        binding.ivEdit.setOnClickListener(requestEdit);

        // Applies the new board to the views at once rather than on the next frame, so a recycled
        // row never shows the previous name.
        binding.executePendingBindings();
    }

    public interface BoardEditListener {
        void onSelect(BoardEditViewHolder holder, String id);
        void onRename(BoardEditViewHolder holder, String id, String title);
    }
}
