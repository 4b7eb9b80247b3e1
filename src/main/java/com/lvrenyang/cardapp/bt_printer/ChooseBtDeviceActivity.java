/*
 * Lists bonded and discovered Bluetooth printers, connects to the one the user taps, prints a
 * fixed receipt around the text the caller passed in, then closes the connection. A tap shows a
 * progress dialog and queues TaskOpen on the executor. The connection reports back through the
 * IOCallBack methods, and OnOpen queues TaskPrint. TaskPrint then queues TaskClose and toasts the
 * result. The search button starts discovery, and a broadcast receiver adds matching devices to
 * the search list without duplicates. One Pos/BTPrinting pair, one executor and one dialog are
 * shared by both lists and every task.
 */
package com.lvrenyang.cardapp.bt_printer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lvrenyang.cardapp.bt_printer.bean.BtDevice;
import com.lvrenyang.io.BTPrinting;
import com.lvrenyang.io.IOCallBack;
import com.lvrenyang.io.Pos;
import com.lvrenyang.myprinter.Global;
import com.lvrenyang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

import rx_activity_result.Result;
import rx_activity_result.RxActivityResult;

/**
 * Implements IOCallBack so the BTPrinting connection can report open, open-failed and close events
 * back to this screen.
 */
public class ChooseBtDeviceActivity extends CaBaseActivity implements IOCallBack {
    private static final String TAG = ChooseBtDeviceActivity.class.getSimpleName();

    /**
     * Intent extra key written by both start methods and read back in initArgs.
     */
    private static final String EXTRA_PRINT_CONTENT_STRING = "EXTRA_PRINT_CONTENT_STRING";
    /**
     * Set by initArgs from the launching intent and read by PrintTicket on a worker thread. It is
     * null when the caller passed no extra.
     */
    private static String mPrintContentString;//打印内容
    /**
     * Compared with equals against the device name in isLvRenYangPrinter; the values are strings
     * even though the field type is Object.
     */
    protected static final Object DEVICE_NAME_LVRENLANG = "MPT-II";
    protected static final Object DEVICE_NAME_LVRENLANG2 = "BT-II";
    /**
     * Address prefix tested with a case-sensitive startsWith, so an address like 00:02:0A:12:34:56
     * matches whatever its name is.
     */
    private static final String DEVICE_ADD_START_LVRENLANG = "00:02:0A";

    private Button mSearchBtn;
    private LinearLayout mSearchListLy;
    private RecyclerView mSearchListRv;

    private LinearLayout mPairedListLy;
    private RecyclerView mPairedListRv;

    /**
     * Entry point for activity hosts. NEW_TASK is added only when the context is not an Activity,
     * because starting an activity from a non-activity context requires it. The caller receives
     * this screen's result through the returned Observable.
     */
    public static <T extends Activity> Observable<Result<T>> start(Context context, T activity, String printContent) {
        Intent starter = new Intent(context, ChooseBtDeviceActivity.class);
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(EXTRA_PRINT_CONTENT_STRING, printContent);
        return RxActivityResult.on(activity).startIntent(starter);
    }

    /**
     * Same as the activity variant, but the result is routed to a fragment host.
     */
    public static <T extends Fragment> Observable<Result<T>> start(Context context, T fragment, String printContent) {
        Intent starter = new Intent(context, ChooseBtDeviceActivity.class);
        if (!(context instanceof Activity)) {
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(EXTRA_PRINT_CONTENT_STRING, printContent);
        return RxActivityResult.on(fragment).startIntent(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lvrenyang.myprinter.R.layout.activity_choose_bt_device);

        // Order matters: findViews creates the views and the dialog that initViews, both list
        // setups and the click handlers dereference.
        initArgs();
        findViews();
        initViews();
        setOnclickListener();

        // The printer object is bound to the Bluetooth transport, and this activity is registered
        // for its callbacks, before any item click can queue TaskOpen.
        mPos.Set(mBt);
        mBt.SetCallBack(this);

        // The bonded list is read once here and is not refreshed later in this class.
        updatePairedBtList();
        initSearchBtList();
        // Registered after initSearchBtList, since the receiver drops found devices while
        // mSearchListAdapter is still null.
        initBtBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After shutdown, submitTask falls back to a plain thread, so a print finishing after
        // destroy can still queue its close.
        unInitBroadcast();
        es.shutdown();
    }

    /**
     * Routes a task to the shared executor, or to a new thread once the executor has been shut
     * down in onDestroy.
     */
    private void submitTask(Runnable task) {
        if (es.isShutdown()) {
            new Thread(task).start();
        } else {
            es.submit(task);
        }
    }

    /**
     * 蓝牙相关
     *
     **/
    Pos mPos = new Pos();
    /**
     * Single Bluetooth connection used by every task; mPos writes to it after the Set call in
     * onCreate.
     */
    BTPrinting mBt = new BTPrinting();
    /**
     * Runs the open, print and close tasks off the main thread.
     */
    ExecutorService es = Executors.newScheduledThreadPool(30);
    /**
     * Created in findViews, shown on an item click and dismissed by OnOpen, OnOpenFailed or
     * OnClose.
     */
    private ProgressDialog dialog;

    /**
     * Printing is queued only after the connection reports itself open. The dialog and toast are
     * posted to the main thread.
     */
    @Override
    public void OnOpen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInfo(com.lvrenyang.myprinter.R.string.toast_success);
                dialog.dismiss();
                submitTask(new TaskPrint(mPos));
            }
        });
    }

    /**
     * On a failed open the dialog is dismissed and a failure toast is shown; no print is queued.
     */
    @Override
    public void OnOpenFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                showInfo(com.lvrenyang.myprinter.R.string.toast_fail);
            }
        });
    }

    /**
     * Fired after TaskClose closes the connection; it only dismisses the dialog.
     */
    @Override
    public void OnClose() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });

    }

    /**
     * Static print options read by every TaskPrint. The width is passed to POS_PrintPicture for
     * the logo, and by default only the beeper is on.
     */
    public static int nPrintWidth = 384;
    public static boolean bCutter = false;
    public static boolean bDrawer = false;
    public static boolean bBeeper = true;
    public static int nPrintCount = 1;
    public static int nCompressMethod = 0;

    /**
     * If the link is closed, Open starts the connection and the outcome arrives through OnOpen or
     * OnOpenFailed. If it is already open, printing is queued directly and no open callback is
     * awaited.
     */
    public class TaskOpen implements Runnable {
        BTPrinting bt = null;
        String address = null;
        Context context = null;

        public TaskOpen(BTPrinting bt, String address, Context context) {
            this.bt = bt;
            this.address = address;
            this.context = context;
        }

        @Override
        public void run() {
            if (!bt.IsOpened())
                bt.Open(address, context);
            else {

                submitTask(new TaskPrint(mPos));
            }
        }
    }

    /**
     * Closing the link leads to the OnClose callback, which dismisses the dialog.
     */
    public class TaskClose implements Runnable {
        BTPrinting bt = null;

        public TaskClose(BTPrinting bt) {
            this.bt = bt;
        }

        @Override
        public void run() {
            bt.Close();
        }
    }

    /**
     * Prints on a worker thread, then on the main thread closes the link if it is still open and
     * toasts success or failure.
     */
    public class TaskPrint implements Runnable {
        Pos pos = null;

        public TaskPrint(Pos pos) {
            this.pos = pos;
        }

        @Override
        public void run() {
            final boolean bPrintResult = PrintTicket(nPrintWidth, bCutter, bDrawer, bBeeper, nPrintCount,
                    nCompressMethod);
            pos.GetIO().IsOpened();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pos.GetIO().IsOpened()) {
                        // The close is queued as a task rather than run here, keeping the
                        // Bluetooth close off the main thread.
                        submitTask(new TaskClose(mBt));
                    }

                    Toast.makeText(getApplicationContext(),
                            bPrintResult ? getResources().getString(com.lvrenyang.myprinter.R.string.printsuccess)
                                    : getResources().getString(com.lvrenyang.myprinter.R.string.printfailed),
                            Toast.LENGTH_SHORT).show();
                }
            });

        }

        /**
         * 打印票据
         *
         * @param nWidth         打印宽度
         * @param bCutter        是否切刀
         * @param bDrawer        是否开钱箱
         * @param bBeeper        是否打印完成后蜂鸣
         * @param nPrintCount    打印份数
         * @param nCompressMothod 压缩方式
         * @return 是否打印成功
         */
        public boolean PrintTicket(int nWidth, boolean bCutter, boolean bDrawer, boolean bBeeper, int nPrintCount,
                                   int nCompressMothod) {
            // Ticket text is sent only while the link is open. The beep, cut and drawer steps
            // below run either way, and the return value is just whether the link is still open
            // afterwards. So a link that drops mid-print yields false and the print-failed toast.
            if (pos.GetIO().IsOpened()) {

                pos.POS_FeedLine();
                // Alignment is set to 1 for the header, switched to 0 only around the caller's
                // text at 268, then set back to 1 for the footer.
                pos.POS_S_Align(1);
                pos.POS_S_TextOut("Example Merchant Co.", 0, 0, 0, 0, 0);
                pos.POS_FeedLine();
                pos.POS_S_TextOut("示例商號", 0, 0, 0, 0, 0);
                pos.POS_FeedLine();
                // The logo is decoded on every print and skipped when decoding returns null.
                Bitmap bmplogo = BitmapFactory.decodeResource(getResources(),
                        com.lvrenyang.myprinter.R.drawable.logo_print); // logo
                if (bmplogo != null)
                    pos.POS_PrintPicture(bmplogo, nWidth, 1, nCompressMothod);
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_S_Align(1);
                pos.POS_S_TextOut("雲端互動社區", 0, 0, 0, 0, 8);
                pos.POS_FeedLine();
                pos.POS_S_TextOut("Cloud-based Interactive", 0, 0, 0, 0, 0);
                pos.POS_FeedLine();
                pos.POS_S_TextOut("Community", 0, 0,
                        0, 0, 0);
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_S_Align(0);
                pos.POS_S_TextOut(mPrintContentString, 0, 0,
                        0, 0, 0);
                pos.POS_FeedLine();
                pos.POS_S_Align(1);
                pos.POS_S_TextOut("Thank You! Prosperous Business!", 0, 0,
                        0, 0, 0);
                pos.POS_FeedLine();
                pos.POS_S_TextOut("生意興隆", 0, 0, 0, 0,
                        0);
                // Blank lines advance the paper past the last text before the optional cut below.
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_FeedLine();
                pos.POS_FeedLine();
            }

            // Beep, cut and drawer run after the ticket body, each only when its flag is set.
            if (bBeeper)
                pos.POS_Beep(1, 5);
            if (bCutter)
                pos.POS_CutPaper();
            if (bDrawer)
                pos.POS_KickDrawer(0, 100);

            return pos.GetIO().IsOpened();
        }
    }

    private void initArgs() {
        mPrintContentString = getIntent().getStringExtra(EXTRA_PRINT_CONTENT_STRING);
    }

    /**
     * Fills the paired list from getBoundedPrinters. A tap shows the connecting dialog and submits
     * TaskOpen straight to the executor.
     */
    private void updatePairedBtList() {

        ArrayList<BtDevice> listBeans = getBoundedPrinters();

        PairedListAdapter adapter = new PairedListAdapter(listBeans);
        adapter.setOnPairedListItemClickListener(new PairedListAdapter.OnPairedListItemClickListener() {
            @Override
            public void onItemClick(BtDevice btDevice) {
                String address = btDevice.getBtDeviceAddress();

                /**
                 * 蓝牙相关
                 *
                 **/
                dialog.setMessage(Global.toast_connecting + " " + address);
                dialog.setIndeterminate(true);
                // Non-cancelable so the dialog stays up until an open callback dismisses it.
                dialog.setCancelable(false);
                dialog.show();
                es.submit(new TaskOpen(mBt, address, ChooseBtDeviceActivity.this));

            }
        });
        mPairedListRv.setAdapter(adapter);

    }

    private void findViews() {

        mSearchBtn = (Button) findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_search_btn);

        mSearchListLy = (LinearLayout) findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_search_list_ly);
        mSearchListRv = (RecyclerView) findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_search_list_rv);

        mPairedListLy = (LinearLayout) findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_paired_list_ly);
        mPairedListRv = (RecyclerView) findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_paired_list_rv);

        /**
         * 蓝牙相关
         *
         **/
        dialog = new ProgressDialog(this);
        // The progress bar is shown and hidden by the discovery broadcasts handled in
        // initBtBroadcast.
        progressBarSearchStatus = (ProgressBar) findViewById(com.lvrenyang.myprinter.R.id.progressBarSearchStatus);
    }

    private void initViews() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {

            supportActionBar.setDisplayHomeAsUpEnabled(true);

            supportActionBar.setTitle(com.lvrenyang.myprinter.R.string.choose_printer_title);
        }

        // Both RecyclerViews need a layout manager before they can display the adapters set later.
        mSearchListRv.setLayoutManager(new LinearLayoutManager(this));
        mPairedListRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow closes the screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setOnclickListener() {
        // Shows the search list, makes sure Bluetooth is on, empties earlier results and starts a
        // new discovery round.
        mSearchBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();


                mSearchListLy.setVisibility(View.VISIBLE);
                /**
                 * 蓝牙相关
                 *
                 **/

                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // If the adapter is null, then Bluetooth is not supported
                if (mBluetoothAdapter == null) {
                    // A null default adapter means the device has no Bluetooth, so the screen
                    // closes.
                    finish();
                    return;
                }
                if (!mBluetoothAdapter.isEnabled()) {
                    // enable returning false means the adapter could not be switched on, so the
                    // screen closes. Otherwise the loop below blocks on the main thread until
                    // isEnabled turns true.
                    if (!mBluetoothAdapter.enable()) {
                        finish();
                        return;
                    }
                    // busy-wait until the adapter reports enabled
                    while (!mBluetoothAdapter.isEnabled()) {

                    }
                    Log.v(TAG, "Enable BluetoothAdapter");
                }

                // Any running discovery is cancelled and the list is emptied before
                // startDiscovery, so the list restarts from nothing for the new round.
                mBluetoothAdapter.cancelDiscovery();
                if (mSearchListAdapter != null) {
                    mSearchListAdapter.clear();
                }
                TimeUtils.WaitMs(10);
                mBluetoothAdapter.startDiscovery();
            }
        });
    }

    /**
     * True when the address starts with DEVICE_ADD_START_LVRENLANG or the name equals either
     * device-name constant. A null name fails both equals checks, so such a device matches only by
     * address.
     */
    private boolean isLvRenYangPrinter(final BtDevice btDevice) {
        boolean isPrinter = false;

        isPrinter = btDevice.getBtDeviceAddress().startsWith(DEVICE_ADD_START_LVRENLANG);
        isPrinter = isPrinter || DEVICE_NAME_LVRENLANG.equals(btDevice.getBtDeviceName());
        isPrinter = isPrinter || DEVICE_NAME_LVRENLANG2.equals(btDevice.getBtDeviceName());

        return isPrinter;
    }

    private ProgressBar progressBarSearchStatus;

    private BroadcastReceiver broadcastReceiver = null;
    private IntentFilter intentFilter = null;

    private void initBtBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The device extra is read before the action is checked; only ACTION_FOUND uses
                // it.
                BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    if (device == null) {
                        //先判断是否为空
                        return;
                    }
                    String device_name = device.getName();
                    String device_address = device.getAddress();
                    //封装bean
                    BtDevice btDevice = new BtDevice();
                    btDevice.setBtDeviceName(device_name);
                    btDevice.setBtDeviceAddress(device_address);
                    //判断是否蓝牙打印
                    if (isLvRenYangPrinter(btDevice)) {
                        if (mSearchListAdapter == null) return;
                        ArrayList<BtDevice> listBeans = mSearchListAdapter.getListBeans();
                        if (listBeans != null) {
                            // Discovery can report the same device more than once. A linear scan
                            // by address keeps each address to one row.
                            for (int i = 0; i < listBeans.size(); i++) {
                                if (btDevice.getBtDeviceAddress().equals(listBeans.get(i).getBtDeviceAddress())) {
                                    //判断是否重复 如果是则不添加
                                    return;
                                }
                            }
                        }
                        //添加数据源更新列表
                        mSearchListAdapter.addBtDevice(btDevice);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                    // Discovery start and finish toggle the progress bar between a visible
                    // indeterminate state and gone.
                    progressBarSearchStatus.setVisibility(View.VISIBLE);
                    progressBarSearchStatus.setIndeterminate(true);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    progressBarSearchStatus.setIndeterminate(false);
                    progressBarSearchStatus.setVisibility(View.GONE);
                }
            }
        };
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        //注册广播
        registerReceiver(broadcastReceiver, intentFilter);

    }

    private void unInitBroadcast() {
        // Unregisters only if initBtBroadcast ran, since unregistering a receiver that was never
        // registered throws.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    private SearchListAdapter mSearchListAdapter;

    /**
     * The search list starts empty. Rows are added only by the ACTION_FOUND branch of the receiver
     * and removed by clear on each new search.
     */
    private void initSearchBtList() {

        mSearchListAdapter = new SearchListAdapter(new ArrayList<BtDevice>());
        mSearchListAdapter.setOnSearchListItemClickListener(new SearchListAdapter.OnSearchListItemClickListener() {
            @Override
            public void onItemClick(BtDevice btDevice) {
                String address = btDevice.getBtDeviceAddress();

                /**
                 * 蓝牙相关
                 *
                 **/
                dialog.setMessage(Global.toast_connecting + " " + address);
                dialog.setIndeterminate(true);
                dialog.setCancelable(false);
                dialog.show();
                es.submit(new TaskOpen(mBt, btDevice.getBtDeviceAddress(), ChooseBtDeviceActivity.this));
            }
        });
        mSearchListRv.setAdapter(mSearchListAdapter);
    }

    /**
     * 获取已配对的打印机信息
     *
     * @return bean列表
     */
    private ArrayList<BtDevice> getBoundedPrinters() {
        // Returns an empty list when there is no Bluetooth adapter. Unlike the search list, every
        // bonded device is included, printer or not.
        ArrayList<BtDevice> list = new ArrayList<>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return list;
        }
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices.size() > 0) {
            for (BluetoothDevice device : devices) {
                BtDevice bean = new BtDevice();
                bean.setBtDeviceName(device.getName());
                bean.setBtDeviceAddress(device.getAddress());
                list.add(bean);
            }
        }
        try {
            // Sorts descending by the last two characters of the address. For endings 1A and 3F,
            // compare(1A, 3F) returns "3F".compareTo("1A") = 2, so 3F comes first. An exception
            // during the sort is printed and the list is still returned.
            Collections.sort(list, new Comparator<BtDevice>() {
                @Override
                public int compare(BtDevice from, BtDevice to) {
                    String fromAdd = from.getBtDeviceAddress();
                    int fromLength = fromAdd.length();
                    String fromAddEnd = fromAdd.substring(fromLength - 2, fromLength);
                    String toAdd = to.getBtDeviceAddress();
                    int toLength = toAdd.length();
                    String toAddEnd = toAdd.substring(toLength - 2, toLength);
                    return toAddEnd.compareTo(fromAddEnd);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 适配 已配对列表
     */
    public static class PairedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<BtDevice> mListBeans;

        public void setListBeans(ArrayList<BtDevice> listBeans) {
            mListBeans = listBeans;
        }

        OnPairedListItemClickListener mOnPairedListItemClickListener;

        public void setOnPairedListItemClickListener(OnPairedListItemClickListener onPairedListItemClickListener) {
            mOnPairedListItemClickListener = onPairedListItemClickListener;
        }

        public PairedListAdapter(ArrayList<BtDevice> ListBeans) {
            mListBeans = ListBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.lvrenyang.myprinter.R.layout.choose_bt_device_item_view, parent, false);
            return new PairedListVH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PairedListVH vh = (PairedListVH) holder;
            final BtDevice lBtDevice = mListBeans.get(position);

            vh.mNameTv.setText(lBtDevice.getBtDeviceName());
            vh.mAddressTv.setText(lBtDevice.getBtDeviceAddress());

            // The listener is set on every bind and captures the bound device, so a recycled row
            // reports the device it currently shows.
            vh.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    // Clicks are ignored until a listener has been set.
                    if (mOnPairedListItemClickListener != null) {
                        mOnPairedListItemClickListener.onItemClick(lBtDevice);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mListBeans.size();
        }

        /**
         * Caches the name and address views of one row layout, which is shared with the search
         * list.
         */
        public class PairedListVH extends RecyclerView.ViewHolder {

            TextView mNameTv;
            TextView mAddressTv;

            public PairedListVH(View itemView) {
                super(itemView);

                mNameTv = (TextView) itemView.findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_item_name_tv);
                mAddressTv = (TextView) itemView.findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_item_address_tv);
            }

        }

        public interface OnPairedListItemClickListener {
            void onItemClick(BtDevice btDevice);
        }
    }

    /**
     * 适配 搜索列表
     */
    public static class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<BtDevice> mListBeans;

        public ArrayList<BtDevice> getListBeans() {
            return mListBeans;
        }

        public void setListBeans(ArrayList<BtDevice> listBeans) {
            mListBeans = listBeans;
        }

        public void addBtDevice(BtDevice device) {
            // A list set to null through setListBeans is replaced with a new empty one before the
            // add.
            if (mListBeans == null) {
                mListBeans = new ArrayList<BtDevice>();
            }
            mListBeans.add(device);

            // notifyDataSetChanged rebinds every row, which is enough for the short lists
            // discovery produces here.
            notifyDataSetChanged();
        }

        OnSearchListItemClickListener mOnSearchListItemClickListener;

        public void setOnSearchListItemClickListener(OnSearchListItemClickListener onSearchListItemClickListener) {
            mOnSearchListItemClickListener = onSearchListItemClickListener;
        }

        public SearchListAdapter(ArrayList<BtDevice> ListBeans) {
            mListBeans = ListBeans;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(com.lvrenyang.myprinter.R.layout.choose_bt_device_item_view, parent, false);
            return new SearchListVH(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            SearchListVH vh = (SearchListVH) holder;
            final BtDevice lBtDevice = mListBeans.get(position);

            vh.mNameTv.setText(lBtDevice.getBtDeviceName());
            vh.mAddressTv.setText(lBtDevice.getBtDeviceAddress());

            // As in the paired adapter, the listener is reattached per bind so the captured device
            // matches the row's current position.
            vh.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();

                    if (mOnSearchListItemClickListener != null) {
                        mOnSearchListItemClickListener.onItemClick(lBtDevice);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mListBeans.size();
        }

        public class SearchListVH extends RecyclerView.ViewHolder {

            TextView mNameTv;
            TextView mAddressTv;

            public SearchListVH(View itemView) {
                super(itemView);

                mNameTv = (TextView) itemView.findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_item_name_tv);
                mAddressTv = (TextView) itemView.findViewById(com.lvrenyang.myprinter.R.id.choose_bt_device_item_address_tv);
            }

        }

        /**
         * Called from the search click before a new discovery round; it creates an empty list when
         * none is set, then notifies.
         */
        public void clear() {
            if (mListBeans == null) {
                mListBeans = new ArrayList<BtDevice>();
            }
            mListBeans.clear();
            notifyDataSetChanged();
        }

        public interface OnSearchListItemClickListener {
            void onItemClick(BtDevice btDevice);
        }
    }

}
