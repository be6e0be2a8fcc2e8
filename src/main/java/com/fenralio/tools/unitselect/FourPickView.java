/*
 * Shows a bottom-sheet picker that walks a unit hierarchy up to four levels deep, reading each
 * level's rows from DBManager by parent id. One shared list feeds a RecyclerView. Tapping a row
 * records the choice for the current level (type), loads that row's children into the same list
 * and moves type on. Four header tabs show the chosen path; tapping one reloads its level and
 * drops deeper choices. The confirm button joins the chosen names with dashes, fills a four-slot
 * areas array, writes the text into the view given to show, dismisses the sheet and reports the
 * chosen unit to OnSetUnitDataLister.
 */
package com.fenralio.tools.unitselect;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralio.R;
import com.fenralio.tools.db.DBManager;
import com.fenralio.tools.db.UnitBean;

import java.util.ArrayList;
import java.util.List;

public class FourPickView {

    private BottomSheetDialog bottomSheetDialog;
    private TextView tv_pickone, tv_picktwo, tv_pickthree, tv_pickfour;
    private TextView picker_sure;
    private TextView picker_title;
    private FourPickAdapter adapter;


    private DBManager dao;
    /**
     * Choice per level; null means nothing is chosen at that depth, and confirm reports the
     * deepest non-null one, or the one matching unitLayer.
     */
    private UnitBean firstArea, secondArea,thirdArea,forthArea;
    /**
     * Rows currently listed. Every level change clears and refills this same list in place and
     * then calls notifyDataSetChanged, because the adapter is given it only once, at construction.
     */
    private List<UnitBean> mlist = new ArrayList<>();
    /**
     * Ranges over 1 to 4 and picks which of firstArea to forthArea a row tap sets; a tap moves it
     * up by one when the tapped row has children to load.
     */
    private int type = 1;//1代表firstCity，2代表SecondCity

    Context context;

    private OnSetUnitDataLister onSetUnitDataLister;
    TextView textView;
    EditText editText;
    /**
     * Four slots whose index is fixed by the length of the top unit's id; slots a confirm does not
     * write keep what they held before, which is null at first.
     */
    private String[] areas=new String[4];
    private String title = "";
    private String right = "";
    private String firstParentid = "";
    /**
     * Depth that confirm requires when isNeedLast is true: 1 to 4 match firstArea to forthArea.
     */
    private int unitLayer = 0;//最底层的类型
    /**
     * When false, confirm accepts whatever depth has been reached.
     */
    private boolean isNeedLast = true;

    /**
     * Copies the builder's settings and builds the whole dialog at once, so the database is opened
     * and the root level queried during construction.
     */
    public FourPickView(Builder builder) {
        this.context = builder.context;
        this.onSetUnitDataLister = builder.onSetUnitDataLister;
        this.title = builder.title;
        this.right = builder.right;
        this.isNeedLast = builder.isNeedLast;
        init();
    }


    /**
     * Collects optional settings. title and right stay empty unless set, which leaves the layout's
     * own texts in place, and isNeedLast defaults to true.
     */
    public static class Builder {

        private String title = "";
        private String right = "";
        private boolean isNeedLast = true;

        private Context context;

        private OnSetUnitDataLister onSetUnitDataLister;

        public Builder(Context context) {
            this.context = context;
        }

        public static Builder with(Context context) {
            return new Builder(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder right(String right) {
            this.right = right;
            return this;
        }


        public Builder needlast(boolean isNeedLast) {
            this.isNeedLast = isNeedLast;
            return this;
        }

        public Builder rightClicker(OnSetUnitDataLister listener) {
            this.onSetUnitDataLister = listener;
            return this;
        }

        public FourPickView build() {
            return new FourPickView(this);
        }
    }

    /**
     * Inflates the sheet, loads the root level and wires every listener; all later behaviour runs
     * from those listeners.
     */
    private void init() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        bottomSheetDialog = new BottomSheetDialog(context);


        View root = LayoutInflater.from(context).inflate(R.layout.fourpickview, null);
        bottomSheetDialog.setContentView(root);

        // Fixes the sheet's content height at three quarters of the display height, e.g. a 1600 px
        // display gives 1200 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, height * 3 / 4);
        root.setLayoutParams(layoutParams);

        dao = new DBManager(context);
        // Runs before the first query below, and every later lookup goes through this same dao.
        dao.copyDBFile();

        // The root parent id is kept so that tab one can reload the top level later.
        this.firstParentid = dao.getFirstParentid();
        mlist.addAll(dao.getUnit(firstParentid));

        // An empty root level gets one placeholder row with an empty id, so mlist.get(0) below
        // cannot fail; the row and tab handlers ignore that name.
        if (mlist.size() == 0) {
            mlist.add(new UnitBean("", "请下载最新应用"));
        }
        firstArea = mlist.get(0);//默认选择第一项

        tv_pickone = (TextView) root.findViewById(R.id.tv_pickone);
        tv_pickone.setText(firstArea.getDepname());
        tv_picktwo = (TextView) root.findViewById(R.id.tv_picktwo);
        tv_pickthree = (TextView) root.findViewById(R.id.tv_pickthree);
        tv_pickfour= (TextView) root.findViewById(R.id.tv_pickfour);

        picker_title = (TextView) root.findViewById(R.id.picker_title);
        if (title != null && !"".equals(title))
            picker_title.setText(title);
        picker_sure = (TextView) root.findViewById(R.id.picker_sure);
        if (right != null && !"".equals(right))
            picker_sure.setText(right);

        //下面开始处理省份具体内容
        RecyclerView cityView = (RecyclerView) root.findViewById(R.id.rv_popcity);
        adapter = new FourPickAdapter(mlist, context);
        cityView.setLayoutManager(new LinearLayoutManager(context));
        cityView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        cityView.setItemAnimator(new DefaultItemAnimator());
        cityView.setAdapter(adapter);
        // Row taps: the current type decides which level is set, and the matching init method
        // updates the tabs and, unless the row is a leaf, loads its children.
        adapter.setOnItemClickListener(new FourPickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (type == 1) {
                    firstArea = mlist.get(position);
                    initFirstinfo(firstArea.getDepname());
                } else if(type==2){
                    secondArea = mlist.get(position);
                    initSecondinfo(secondArea.getDepname());
                }else if(type==3){
                    thirdArea = mlist.get(position);
                    initThirdinfo(thirdArea.getDepname());
                }else {
                    forthArea = mlist.get(position);
                    initFourinfo(forthArea.getDepname());
                }
            }
        });

        // Returns to the top: reloads the root rows, hides the deeper tabs and clears every deeper
        // choice so confirm cannot report levels from an earlier path.
        tv_pickone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs without text, or with the placeholder row's text, do nothing.
                if(tv_pickone.getText()!=null&&!tv_pickone.getText().equals("")&&!tv_pickone.getText().equals("请下载最新应用")){
                    type=1;
                    tv_pickone.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    tv_picktwo.setVisibility(View.INVISIBLE);
                    tv_pickthree.setVisibility(View.INVISIBLE);
                    tv_pickfour.setVisibility(View.INVISIBLE);

                    mlist.clear();
                    mlist.addAll(dao.getUnit(firstParentid));
                    adapter.notifyDataSetChanged();
                    secondArea = null;
                    thirdArea=null;
                    forthArea=null;
                }
            }
        });

        // Reopens level two from firstArea's children and clears levels three and four.
        tv_picktwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_picktwo.getText()!=null&&!tv_picktwo.getText().equals("")&&!tv_picktwo.getText().equals("请下载区划信息")){
                    type=2;
                    tv_pickthree.setVisibility(View.INVISIBLE);
                    tv_pickfour.setVisibility(View.INVISIBLE);
                    tv_picktwo.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                    mlist.clear();
                    mlist.addAll(dao.getUnit(firstArea.getUnit_id()));
                    adapter.notifyDataSetChanged();
                    thirdArea=null;
                    forthArea=null;
                }
            }
        });

        // Reloads the children of secondArea, so it relies on a second-level choice having been
        // made.
        tv_pickthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_pickthree.getText()!=null&&!tv_pickthree.getText().equals("")&&!tv_pickthree.getText().equals("请下载区划信息")) {
                    type=3;
                    tv_pickfour.setVisibility(View.INVISIBLE);
                    mlist.clear();
                    mlist.addAll(dao.getUnit(secondArea.getUnit_id()));
                    adapter.notifyDataSetChanged();
                    forthArea=null;
                    tv_pickthree.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        });

        // Lists thirdArea's children again; forthArea is kept until another row replaces it.
        tv_pickfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tv_pickfour.getText()!=null&&!tv_pickfour.getText().equals("")&&!tv_pickfour.getText().equals("请下载区划信息")) {
                    type=4;
                    mlist.clear();
                    mlist.addAll(dao.getUnit(thirdArea.getUnit_id()));
                    adapter.notifyDataSetChanged();
                    tv_pickfour.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
            }
        });

        picker_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each name gets a trailing dash only when a deeper level is chosen, so the joined
                // text is a dash-separated path: with A and B chosen, name1 becomes "A-", name2
                // stays "B" and the text is "A-B".
                String name1="",name2="",name3="",name4="";
                String parentid="";
                if(firstArea!=null){
                    name1=firstArea.getDepname();
                    parentid=firstArea.getUnit_id();
                }
                if(secondArea!=null){
                    name2=secondArea.getDepname();
                    name1=name1+"-";
                }
                if(thirdArea!=null){
                    name3=thirdArea.getDepname();
                    name2=name2+"-";
                }
                if(forthArea!=null){
                    name4=forthArea.getDepname();
                    name3=name3+"-";
                }

                // The top id's length decides where the first name goes: 4 characters start at
                // areas[0], 6 at areas[1], 9 at areas[2] and 12 at areas[3]. For example, a
                // 6-character id with two levels chosen sets areas[1] and areas[2], and sets
                // areas[3] to an empty string. Dashes are stripped here. Other lengths, such as
                // the placeholder's empty id, write nothing.
                if(parentid.length()==4){
                    areas[0]=name1.replace("-","");
                    areas[1]=name2.replace("-","");
                    areas[2]=name3.replace("-","");
                    areas[3]=name4.replace("-","");
                }else if(parentid.length()==6){
                    areas[1]=name1.replace("-","");
                    areas[2]=name2.replace("-","");
                    areas[3]=name3.replace("-","");
                }else if(parentid.length()==9){
                    areas[2]=name1.replace("-","");
                    areas[3]=name2.replace("-","");
                }else if(parentid.length()==12){
                    areas[3]=name1.replace("-","");
                }

                // Only the branch whose choice matches unitLayer fires. For example, with
                // unitLayer 3 and four levels chosen, the first test fails on unitLayer and the
                // second reports thirdArea. If that depth is not reached, or no listener is set,
                // the sheet stays open and nothing is reported.
                if(isNeedLast){//需要求具体的数据
                    if(unitLayer==0){//尚未获取区划层级时从数据库读取
                        // Kept for later confirms unless the read returns 0.
                        unitLayer=dao.getUnitLayer();
                    }
                    if(forthArea!=null&&onSetUnitDataLister!=null&&unitLayer==4){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        // The text is written and dismiss is called before the listener is
                        // invoked.
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(forthArea,areas);
                    }else if(thirdArea!=null&&onSetUnitDataLister!=null&&unitLayer==3){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(thirdArea,areas);
                    }else if(secondArea!=null&&onSetUnitDataLister!=null&&unitLayer==2){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(secondArea,areas);
                    }else if(firstArea!=null&&onSetUnitDataLister!=null&&unitLayer==1){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(firstArea,areas);
                    }
                }else {//不需要求具体数据，显示到能看到的地方
                    // Reports the deepest level chosen, checked from four down to one; only a
                    // missing listener stops it.
                    if(forthArea!=null&&onSetUnitDataLister!=null){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(forthArea,areas);
                    }else if(thirdArea!=null&&onSetUnitDataLister!=null){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(thirdArea,areas);
                    }else if(secondArea!=null&&onSetUnitDataLister!=null){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(secondArea,areas);
                    }else if(firstArea!=null&&onSetUnitDataLister!=null){
                        if(textView!=null)
                            textView.setText(name1+name2+name3+name4);
                        if(editText!=null)
                            editText.setText(name1+name2+name3+name4);
                        bottomSheetDialog.dismiss();
                        onSetUnitDataLister.onSetData(firstArea,areas);
                    }
                }
            }
        });
    }

    /**
     * Ignores empty names and the placeholder. An id of exactly 12 characters is treated as a
     * leaf: no children are loaded and type stays 1, so another tap replaces the choice. Otherwise
     * the children become the list and taps move to level two.
     */
    private void initFirstinfo(String city) {
        if(city==null||city.equals("")||city.equals("请下载最新应用"))
            return;
        if(firstArea.getUnit_id()!=null&&firstArea.getUnit_id().length()!=12){
            mlist.clear();
            mlist.addAll(dao.getUnit(firstArea.getUnit_id()));
            adapter.notifyDataSetChanged();
            type=2;
        }

        tv_pickone.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tv_pickone.setText(city);
    }

    /**
     * Same rule one level down: loads secondArea's children and moves type to 3 unless its id has
     * 12 characters. It also reveals tab two and sets tab one back to black.
     */
    private void initSecondinfo(String city) {
        if(city==null||city.equals("")||city.equals("请下载最新应用"))
            return;
        if(secondArea.getUnit_id()!=null&&secondArea.getUnit_id().length()!=12){
            mlist.clear();
            mlist.addAll(dao.getUnit(secondArea.getUnit_id()));
            adapter.notifyDataSetChanged();
            type=3;
        }

        tv_pickone.setTextColor(context.getResources().getColor(R.color.black));
        tv_picktwo.setVisibility(View.VISIBLE);
        tv_picktwo.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tv_picktwo.setText(city);
    }

    /**
     * Shows tabs two and three. For a third choice that is not a leaf, it loads that unit's
     * children and moves to level four.
     */
    private void initThirdinfo(String city) {
        if(city==null||city.equals("")||city.equals("请下载最新应用"))
            return;

        tv_picktwo.setVisibility(View.VISIBLE);
        tv_pickthree.setVisibility(View.VISIBLE);
        if(thirdArea.getUnit_id()!=null&&thirdArea.getUnit_id().length()!=12){
            mlist.clear();
            mlist.addAll(dao.getUnit(thirdArea.getUnit_id()));
            adapter.notifyDataSetChanged();
            type=4;
        }

        tv_pickone.setTextColor(context.getResources().getColor(R.color.black));
        tv_picktwo.setTextColor(context.getResources().getColor(R.color.black));
        tv_pickthree.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tv_pickthree.setText(city);
    }

    /**
     * Level four loads nothing and leaves type at 4, so later row taps only replace forthArea.
     */
    private void initFourinfo(String city) {
        if(city==null||city.equals("")||city.equals("请下载最新应用"))
            return;
        tv_pickone.setTextColor(context.getResources().getColor(R.color.black));
        tv_picktwo.setTextColor(context.getResources().getColor(R.color.black));
        tv_pickthree.setTextColor(context.getResources().getColor(R.color.black));
        tv_pickfour.setVisibility(View.VISIBLE);

        tv_picktwo.setVisibility(View.VISIBLE);
        tv_pickthree.setVisibility(View.VISIBLE);

        tv_pickfour.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        tv_pickfour.setText(city);
    }

    /**
     * Affects only the resource lookups made later in the listeners; views built in init keep the
     * context they were created with.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the listener given to the builder; without one, confirm never dismisses the sheet.
     */
    public void setOnSetUnitDataLister(OnSetUnitDataLister onSetUnitDataLister) {
        this.onSetUnitDataLister = onSetUnitDataLister;
    }

    /**
     * Remembers the view that confirm writes the joined path into; it stays set for later shows,
     * including show() with no argument.
     */
    public void show(TextView textView) {
        this.textView = textView;
        bottomSheetDialog.show();
    }

    /**
     * Same for an EditText; if both were set, confirm writes to both.
     */
    public void show(EditText editText) {
        this.editText = editText;
        bottomSheetDialog.show();
    }

    public void show() {
        bottomSheetDialog.show();
    }

}
