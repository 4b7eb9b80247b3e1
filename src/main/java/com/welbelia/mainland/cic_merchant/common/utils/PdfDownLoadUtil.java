/*
 * Downloads a PDF from a URL on a background thread into a "pdf" folder on external storage, then
 * opens it in a contract detail screen. onPreExecute shows a cancelable progress dialog.
 * doInBackground reuses an existing local copy when its length equals the server's Content-Length
 * and otherwise downloads the file again. onPostExecute dismisses the dialog and opens the file,
 * or shows a failure toast. The URL must be the first argument to execute(). The constructor's
 * protocol and name fields are only passed on to the electronic-contract screen.
 */
package com.welbelia.mainland.cic_merchant.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.detail.ElectronicContractDetailFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.contract.ShopContractDetailFragment;
import com.welbelia.utils.other.ConnectUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

/**
 * pdf文件下载工具类，并打开此pdf文件
 *
 */

public class PdfDownLoadUtil extends AsyncTask<String, Void, File> {
    private Context mContext;
    private ProgressDialog mProgressDialog;
    private String mProtocolId;
    private String mUserName;
    private int mProtocolType;
    private String mPhoneNumber;
    private String mPresentName;
    private String mSecondPartName;
    /**
     * Value 1 opens the shop contract screen; any other value opens the electronic contract
     * screen.
     */
    private int mType; // 1.从系统设置 - 商户合约打开， 2 从电子合约 ——》打开合約

    public PdfDownLoadUtil(Context context, String protocolId, String userName, int protocolType,
            String phoneNumber, String presentName, String secondPartName, int type) {
        mContext = context;
        mProtocolId = protocolId;
        mUserName = userName;
        mProtocolType = protocolType;
        mPhoneNumber = phoneNumber;
        mPresentName = presentName;
        mSecondPartName = secondPartName;
        mType = type;
    }

    @Override
    protected void onPreExecute() {
        mProgressDialog = null;
        mProgressDialog = new ProgressDialog(mContext);

        //设置为不可点击外部
        mProgressDialog.setCancelable(true);
        // The dialog can be cancelled with the back key but not by touching outside it.
        mProgressDialog.setCanceledOnTouchOutside(false);

        //点击返回取消操作
        ProgressDialog.OnCancelListener dialogInterface = new ProgressDialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(false) does not interrupt the running download. AsyncTask then skips
                // onPostExecute, so a cancelled task neither opens the PDF nor shows the toast.
                PdfDownLoadUtil.this.cancel(false);
            }
        };
        mProgressDialog.setOnCancelListener(dialogInterface);
        mProgressDialog.setMessage("加載中");
        mProgressDialog.show();
    }

    @Override
    protected File doInBackground(String... url) {

        String pdfUrl = url[0];
        String dirString = Environment.getExternalStorageDirectory().toString();
        File dirFile = new File(dirString, "pdf"); //PDF保存到SD卡目录下的pdf文件夹中
        //创建目录
        if(!dirFile.exists()) {
            dirFile.mkdirs();
        }
         
        File downFile = null;
        // The local name is everything after the last separator. For example,
        // ".../docs/contract.pdf" becomes "contract.pdf", so two URLs ending in the same name
        // share one file.
        downFile = new File(dirFile, pdfUrl.substring(pdfUrl.lastIndexOf(File.separator) + 1));
        //检查是否已经有相同文件
        if (downFile.exists()) {
            // If this size check throws, the existing file is left in place and control falls
            // through to the download below.
            HttpURLConnection connection = null;
            try {
                URL fileUrl = new URL(pdfUrl);
                connection = (HttpURLConnection) fileUrl.openConnection();
                // 30 * 6000 is 180000 ms, which is three minutes.
                connection.setConnectTimeout(30 * 6000);
                connection.setRequestMethod("GET");
                // getContentLength opens the connection and returns -1 when the length is unknown,
                // so in that case the cached file never matches and is deleted.
                int size = connection.getContentLength();
                //释放资源
                connection.disconnect();
                // 检查文件大小是否一致
                if (size == downFile.length()) {
                    return downFile;
                } else {
                    downFile.delete();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            //新建文件
            downFile.createNewFile();
            //打开inputStream 下载文件
            InputStream inputStream = ConnectUtil.getInputStream(pdfUrl, null, 1);
            // With no stream, the empty file just created is removed, so a later run does not find
            // a zero-length file.
            if (null != inputStream) {
                //下载成功，返回文件file
                if (ConnectUtil.DownloadFile(inputStream, downFile)) {
                    return downFile;
                } else {
                    return null;
                }
            } else {
                downFile.delete();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // This runs on the UI thread, so the dialog can be dismissed and the screen opened
        // directly.
        mProgressDialog.dismiss();
        if (file != null && file.exists()) {
            openPdf(mContext, file);
        } else {
            Utils.showToast(mContext, mContext.getString(R.string.fail_to_load_pdf));
        }
    }

    private void pdfView(Context context, File url) {
    }

    /**
     * 在合约详情页中打开pdf文件
     * */
    private boolean openPdf(Context context, File file) {

        // The shop contract screen receives only the context and the file; the protocol and name
        // fields are not used on this path.
        if(mType == 1 ) {
            new ShopContractDetailFragment.Builder(mContext, file).display();
        } else {
            new ElectronicContractDetailFragment.Builder(context, file.getAbsoluteFile(),
                    mProtocolId, mUserName, mProtocolType, mPhoneNumber, mPresentName,
                    mSecondPartName).display();
        }

        return true;
    }
}
