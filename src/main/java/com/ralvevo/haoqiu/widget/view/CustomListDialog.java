/*
 * Builds a dialog that lists up to seven tappable text rows under an optional title, with an
 * optional extra view added after the rows. The nested Builder stores each row's text, click
 * listener and color string. create inflates custom_list_dialog, fills or hides the rows from
 * those fields and returns a Dialog styled with share_dialog_style, without showing it. The outer
 * AlertDialog subclass only forwards its constructors; create builds a plain Dialog, not an
 * instance of this class.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.StringUtils;

public class CustomListDialog extends AlertDialog {

    public CustomListDialog(@NonNull Context context) {
        super(context);
    }

    public CustomListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }





    /**
     * Setters may be called in any order before create, and a later call for the same row
     * overwrites the earlier one. Only setTitle and setContentView return the builder for
     * chaining; the row setters return void.
     */
    public static class Builder {
        private Context context;
        private View contentView;
        private String title;
        /**
         * Row texts. Rows one to four are shown when their text is non-empty and set to GONE when
         * it is empty.
         */
        private String item1;
        private String item2;
        private String item3;
        private String item4;
        private String item5;
        private String item6;
        private String item7;
        /**
         * Click handlers, attached in create to each visible row's TextView.
         */
        private View.OnClickListener listener1;
        private View.OnClickListener listener2;
        private View.OnClickListener listener3;
        private View.OnClickListener listener4;
        private View.OnClickListener listener5;
        private View.OnClickListener listener6;
        private View.OnClickListener listener7;
        /**
         * Color strings, stored only by the three-argument setItemN overloads and given to
         * Color.parseColor.
         */
        private String item1Color;
        private String item2Color;
        private String item3Color;
        private String item4Color;
        private String item5Color;
        private String item6Color;
        private String item7Color;

        public Builder(Context context) {
            this.context = context;

        }

        /**
         * Set the Dialog Title from resource
         */

        public Builder setTitle(int title) {
            // The id must name a string resource, because getString throws
            // Resources.NotFoundException for an unknown id.
            this.title = context.getResources().getString(title);
            return this;
        }

        /***
         * Set the Dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /***
         * Set the Dialog Item1 from resource
         */
        public void setItem1(int item1, View.OnClickListener listener) {
            // A resource id of 0 means "no change": the text and the listener both keep their
            // previous values, so an earlier setItem1 or setItem1Text call survives.
            if (item1 != 0) {
                this.item1 = context.getResources().getString(item1);
                this.listener1 = listener;
            }
        }

        /***
         * Set the Dialog Item2 from resource
         */
        public void setItem2(int item2, View.OnClickListener listener) {
            // Same rule as for row one: id 0 leaves the text and listener of row two untouched.
            if (item2 != 0) {
                this.item2 = context.getResources().getString(item2);
                this.listener2 = listener;
            }
        }

        /***
         * Set the Dialog Item3 from resource
         */
        public void setItem3(int item3, View.OnClickListener listener) {
            if (item3 != 0) {
                this.item3 = context.getResources().getString(item3);
                this.listener3 = listener;
            }

        }

        /***
         * Set the Dialog Item4 from resource
         */
        public void setItem4(int item4, View.OnClickListener listener) {
            if (item4 != 0) {
                this.item4 = context.getResources().getString(item4);
                this.listener4 = listener;
            }

        }

        /***
         * Set the Dialog Item5 from resource
         */
        public void setItem5(int item5, View.OnClickListener listener) {
            if (item5 != 0) {
                this.item5 = context.getResources().getString(item5);
                this.listener5 = listener;
            }

        }

        /***
         * Set the Dialog Item6 from resource
         */
        public void setItem6(int item6, View.OnClickListener listener) {
            if (item6 != 0) {
                this.item6 = context.getResources().getString(item6);
                this.listener6 = listener;
            }
        }
        /***
         * Set the Dialog Item7 from resource
         */
        public void setItem7(int item7, View.OnClickListener listener) {
            if (item7 != 0) {
                this.item7 = context.getResources().getString(item7);
                this.listener7 = listener;
            }
        }

        /***
         * Set the Dialog Item1 from resource
         */
        public void setItem1(int item1, String color, View.OnClickListener listener) {
            // As in the two-argument form, id 0 changes nothing, and that includes the color.
            if (item1 != 0) {
                this.item1 = context.getResources().getString(item1);
                this.listener1 = listener;
                this.item1Color = color;
            }
        }

        /***
         * Set the Dialog Item2 from resource
         */
        public void setItem2(int item2,String color, View.OnClickListener listener) {
            if (item2 != 0) {
                this.item2 = context.getResources().getString(item2);
                this.listener2 = listener;
                this.item2Color = color;
            }
        }

        /***
         * Set the Dialog Item3 from resource
         */
        public void setItem3(int item3,String color, View.OnClickListener listener) {
            if (item3 != 0) {
                this.item3 = context.getResources().getString(item3);
                this.listener3 = listener;
                this.item3Color = color;
            }

        }

        /***
         * Set the Dialog Item4 from resource
         */
        public void setItem4(int item4,String color, View.OnClickListener listener) {
            // The color is kept only when the id is non-zero. create parses it with
            // Color.parseColor, which accepts forms such as #RRGGBB, #AARRGGBB or a color name.
            if (item4 != 0) {
                this.item4 = context.getResources().getString(item4);
                this.listener4 = listener;
                this.item4Color = color;
            }

        }

        /***
         * Set the Dialog Item5 from resource
         */
        public void setItem5(int item5,String color, View.OnClickListener listener) {
            if (item5 != 0) {
                this.item5 = context.getResources().getString(item5);
                this.listener5 = listener;
                this.item5Color = color;
            }

        }

        /***
         * Set the Dialog Item6 from resource
         */
        public void setItem6(int item6, String color,View.OnClickListener listener) {
            if (item6 != 0) {
                this.item6 = context.getResources().getString(item6);
                this.listener6 = listener;
                this.item6Color = color;
            }
        }
        /***
         * Set the Dialog Item7 from resource
         */
        public void setItem7(int item7,String color, View.OnClickListener listener) {
            if (item7 != 0) {
                this.item7 = context.getResources().getString(item7);
                this.listener7 = listener;
                this.item7Color = color;
            }
        }

        /*** Set the Dialog content contentView */
        public Builder setContentView(View v) {
            // The view is appended to the root after the seven rows. It must not already have a
            // parent, or addView throws IllegalStateException.
            this.contentView = v;
            return this;
        }

        /***
         * Set the Dialog Item1 from String
         */
        public void setItem1Text(String item1) {
            // Sets only the text; any listener and color set earlier stay. A null or empty string
            // makes create hide row one.
            this.item1 = item1;
        }

        /***
         * Set the Dialog Item2 from String
         */
        public void setItem2Text(String item2) {
            this.item2 = item2;
        }

        /***
         * Set the Dialog Item3 from String
         */
        public void setItem3Text(String item3) {
            this.item3 = item3;
        }

        /***
         * Set the Dialog Item4 from String
         */

        public void setItem4Text(String item4) {
            this.item4 = item4;
        }

        /***
         * Set the Dialog Item5 from String
         */
        public void setItem5Text(String item5) {
            this.item5 = item5;
        }

        /***
         * Set the Dialog Item6 from String
         */
        public void setItem6Text(String item6) {
            // Row seven has no text-only setter, so its text can come only from a setItem7
            // overload.
            this.item6 = item6;
        }



        /***
         * Build the Dialog
         */
        public Dialog create() {
            // instantiate the dialog with the custom Theme
            final Dialog dialog = new Dialog(context,
                    R.style.share_dialog_style);
            // Inflating with no parent means the root's own layout_ attributes are ignored. The
            // params passed to addContentView supply full width and wrapped height instead.
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_list_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));


            // These lookups assume custom_list_dialog defines every id with the view type it is
            // cast to. A missing id returns null, and the visibility calls below then throw
            // NullPointerException.
            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            LinearLayout llItem1 = (LinearLayout) layout.findViewById(R.id.ll_top_item_one);
            LinearLayout llItem2 = (LinearLayout) layout.findViewById(R.id.ll_top_item_two);
            LinearLayout llItem3 = (LinearLayout) layout.findViewById(R.id.ll_top_item_three);
            LinearLayout llItem4 = (LinearLayout) layout.findViewById(R.id.ll_top_item_four);
            LinearLayout llItem5 = (LinearLayout) layout.findViewById(R.id.ll_top_item_five);
            LinearLayout llItem6 = (LinearLayout) layout.findViewById(R.id.ll_top_item_six);
            LinearLayout llItem7 = (LinearLayout) layout.findViewById(R.id.ll_top_item_seven);

            // Emptiness is judged by StringUtils.isEmpty. An empty title sets the view to GONE,
            // which removes it from layout rather than leaving blank space.
            if (StringUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);

            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
                // Fake bold draws heavier strokes with the current typeface, so no bold font file
                // is needed.
                tvTitle.getPaint().setFakeBoldText(true);
            }

            // Rows one to four are set in both directions, GONE when empty and VISIBLE otherwise.
            // Their final state therefore never depends on the defaults in the layout file.
            if (StringUtils.isEmpty(item1)) {
                llItem1.setVisibility(View.GONE);
            } else {
                llItem1.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_one);
                tv.setText(item1);
                // The listener is attached to the TextView, not to the row container. Its View
                // argument is the TextView, and taps on row padding outside the text are not
                // caught.
                tv.setOnClickListener(listener1);
            }

            if (StringUtils.isEmpty(item2)) {
                llItem2.setVisibility(View.GONE);
            } else {
                llItem2.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_two);
                tv.setText(item2);
                tv.setOnClickListener(listener2);
            }

            if (StringUtils.isEmpty(item3)) {
                llItem3.setVisibility(View.GONE);
            } else {
                llItem3.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_three);
                tv.setText(item3);
                tv.setOnClickListener(listener3);
            }

            if (StringUtils.isEmpty(item4)) {
                llItem4.setVisibility(View.GONE);
            } else {
                llItem4.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_four);



                tv.setText(item4);
                // Only a non-empty color string is parsed. Color.parseColor throws
                // IllegalArgumentException for text it does not recognise, for example "#12345",
                // which makes the whole create call fail.
                if(!TextUtils.isEmpty(item4Color)){
                    tv.setTextColor(Color.parseColor(item4Color));
                }
                tv.setOnClickListener(listener4);
            }

            // Rows five to seven have no GONE branch. When their text is empty they keep whatever
            // visibility custom_list_dialog gives them.
            if (!StringUtils.isEmpty(item5)) {
                llItem5.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_five);
                // Here the color is set before the text, the reverse of row four; the order does
                // not change the result.
                if(!TextUtils.isEmpty(item5Color)){
                    tv.setTextColor(Color.parseColor(item5Color));
                }
                tv.setText(item5);
                tv.setOnClickListener(listener5);
            }
            if (!StringUtils.isEmpty(item6)) {
                llItem6.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_six);
                if(!TextUtils.isEmpty(item6Color)){
                    tv.setTextColor(Color.parseColor(item6Color));
                }
                tv.setText(item6);
                tv.setOnClickListener(listener6);
            }
            if (!StringUtils.isEmpty(item7)) {
                llItem7.setVisibility(View.VISIBLE);
                TextView tv = (TextView) layout.findViewById(R.id.tv_item_seven);
                if(!TextUtils.isEmpty(item7Color)){
                    tv.setTextColor(Color.parseColor(item7Color));
                }
                tv.setText(item7);
                tv.setOnClickListener(listener7);
            }

            // A custom content view goes below the rows.
            if (contentView != null) {
                ((LinearLayout) layout).addView(contentView);
            }

            // Installs the filled-in tree as the dialog's content. The dialog is returned unshown,
            // so the caller must call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
