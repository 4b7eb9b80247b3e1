/*
 * Drives the first step of merchant sign-up, where the user enters merchant names, a business
 * registration number and date, contact details, a four-character ID value and an address, then
 * submits them. Every edit goes straight into one UploadMerchantSignArg fetched from
 * MerchantSignDataManager for the seller id, and the creator presenter is given that same object
 * to upload. onViewCreated wires three presenters. The detail presenter loads an existing record
 * when a keyId argument is present and prefills the form through showMerchantSignDetailUi. The
 * address presenter's list feeds a province, city and district picker. The next button checks
 * phone, email and ID, uploads, and on success opens the certification page with the returned
 * keyId.
 */
package com.welbelia.fun.merchant.merchantsign.view.page.self;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.fun.merchant.merchantaddress.presenter.MerchantAddressMultiListPresenter;
import com.welbelia.fun.merchant.merchantaddress.view.inter.MerchantAddressMultiListView;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationDataManager;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignDataManager;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignCreatorPresenter;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignDetailPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignCreatorView;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignDetailView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;

import org.joda.time.DateTime;

import rx.functions.Action1;

public class SelfSignStep1SubmitMerchaneInfoFragment extends MerchantSignBaseFragment implements
		MerchantSignCreatorView, MerchantSignDetailView, MerchantAddressMultiListView

{

	public static final String PAGE_TAG = SelfSignStep1SubmitMerchaneInfoFragment.class.getSimpleName();

	private UserBean mUserLoginBean;

	/**
	 * Collects the four launch values and copies them into the fragment's argument Bundle in
	 * create. It is Parcelable, so the builder itself can be written to a Parcel and rebuilt from
	 * one.
	 */
	public static class Builder extends MerchantSignBaseFragmentBuilder<SelfSignStep1SubmitMerchaneInfoFragment>
			implements
			Parcelable

	{

		private String mMerchantTypeId;
		private String sellerUserId;

		private boolean mIsSelfSign;

		private String keyId;

		public Builder(Context context, String merchantTypeId, String sellerUserId,
				String keyId,
				boolean mIsSelfSign)

		{

			super(context);

			mMerchantTypeId = merchantTypeId;
			this.sellerUserId = sellerUserId;

			this.keyId = keyId;

			this.mIsSelfSign = mIsSelfSign;

		}

		@Override
		public SelfSignStep1SubmitMerchaneInfoFragment create()

		{

			SelfSignStep1SubmitMerchaneInfoFragment firstStepFragment = new SelfSignStep1SubmitMerchaneInfoFragment();

			Bundle data = new Bundle();

			// The merchant type id is stored under ARG_MerchantSignId, and onViewCreated reads it
			// back by that key. ARG_sellerUserId is read in onViewCreated and again on submit, so
			// these key strings must stay in step with those reads.
			data.putString("ARG_MerchantSignId", mMerchantTypeId);

			data.putString("ARG_sellerUserId", sellerUserId);

			data.putBoolean("ARG_IsSelfSign", mIsSelfSign);

			data.putString("ARG_keyId", keyId);

			firstStepFragment.setArguments(data);

			return firstStepFragment;

		}

		@Override
		public String getPageTag()

		{

			return PAGE_TAG;

		}

		@Override
		public int describeContents()

		{

			return 0;

		}

		@Override
		public void writeToParcel(Parcel dest, int flags)

		{

			// Writes the merchant type id, the seller id, the keyId and then the flag. The Parcel
			// constructor reads them back in exactly this order, so a new field must go at the
			// same position in both places. The boolean is stored as one byte, 1 for true and 0
			// for false.
			dest.writeString(this.mMerchantTypeId);

			dest.writeString(this.sellerUserId);

			dest.writeString(this.keyId);

			dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);

		}

		/**
		 * Used by CREATOR to rebuild a builder. It calls super() without a Context, unlike the
		 * public constructor. Any nonzero byte in the final read becomes true.
		 */
		protected Builder(Parcel in) {

			super();

			this.mMerchantTypeId = in.readString();

			this.sellerUserId = in.readString();

			this.keyId = in.readString();

			this.mIsSelfSign = in.readByte() != 0;

		}

		public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>()

		{

			public Builder createFromParcel(Parcel source)

			{

				return new Builder(source);

			}

			public Builder[] newArray(int size)

			{

				return new Builder[size];

			}

		};

	}

	/**
	 * These are filled by the generated ViewBinder in findViews and set to null by
	 * ButterKnife.unbind in onDestroyView. They are null outside that span.
	 */
	EditTextByBytes mMerchantNameTraTv;

	EditTextByBytes mMerchantNameEngTv;

	EditTextByBytes mMerchantNameTv;

	EditTextByBytes mMerchantNumberTv;

	TextView mRegisDateTv;

	EditTextByBytes mContactNameTv;

	EditTextByBytes mIdCardNum;

	EditTextByBytes mContactPhoneTv;

	EditTextByBytes mEmailTv;

	TextView mAddressTv;

	TextView mAddress2Tv;

	TextView mAddress3Tv;

	EditTextByBytes mStreetNumberTv;

	EditTextByBytes mBuildingNameTv;

	EditTextByBytes mBuildingTv;

	EditTextByBytes mFloorTv;

	EditTextByBytes mRoomTv;

	TextView mNextTv;

	private String mMerchantTypeId;

	private MerchantSignCreatorPresenter mMerchantSignPresenter;

	/**
	 * This is the upload argument shared for the seller. Every field listener, the detail
	 * callbacks and the address picker write into it. The creator presenter holds the same
	 * reference, so what is written here is what gets uploaded.
	 */
	private MerchantSignServerInterface.UploadMerchantSignArg mSignMerchantArg;

	private MerchantSignDetailPresenter merchantSignDetailPresenter;

	@Override
	public void onAttach(Activity activity)

	{

		super.onAttach(activity);

		dataAction();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)

	{

		return inflater.inflate(R.layout.selfsign_fragment_step_1_submit_merchant_info, parent, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)

	{

		super.onViewCreated(view, savedInstanceState);
		// The detail presenter must exist before the keyId branch, which sets its argument and
		// starts the detail load.
		merchantSignDetailPresenter = new MerchantSignDetailPresenter();
		merchantSignDetailPresenter.attachView(this);

		String keyId = getKeyId();
		if (!TextUtils.isEmpty(keyId))

		{

			// A non-empty keyId names an existing record. The key is set on the presenter's
			// argument before updateMerchantSignDetail is called, so the load targets that record.
			merchantSignDetailPresenter.getArg().setKeyId(keyId);

			merchantSignDetailPresenter.updateMerchantSignDetail();

		} else

		{

			// With no keyId, destoryUploadSignMerchantArg runs before getUploadSignMerchantArg
			// below. Keep that order, because the argument fetched afterwards is the one every
			// field writes to.
			MerchantSignDataManager.destoryUploadSignMerchantArg();

		}

		mMerchantTypeId = getArguments().getString("ARG_MerchantSignId");

		// A missing seller id becomes an empty string rather than null, both here and on submit.
		final String sellerUserId = getArguments().getString("ARG_sellerUserId", "");

		// The argument is fetched and its type, key and self-sign flag are set before uiAction
		// runs, because initViews reads it to prefill the inputs.
		mSignMerchantArg = MerchantSignDataManager.getUploadSignMerchantArg(sellerUserId);

		mSignMerchantArg.setMerchantTypeId(mMerchantTypeId);

		mSignMerchantArg.setKeyId(keyId);

		mSignMerchantArg.setSelfSign(isSelfSign());

		mMerchantSignPresenter = new MerchantSignCreatorPresenter();

		mMerchantSignPresenter.attachView(this);

		mMerchantSignPresenter.setSignMerchantArg(mSignMerchantArg);

		initMerchantAddressMultiListPresenter();

		// Views are bound and their listeners installed only after the upload argument and the
		// presenters exist, since those listeners write to mSignMerchantArg.
		uiAction();

		// The address list is requested last. Its success callback attaches click listeners to the
		// three address views, which must already be bound by then.
		mMerchantAddressMultiListPresenter.getMerchantAddressList();

	}

	@Override
	public void onDestroyView()

	{

		super.onDestroyView();

		// The three presenters are detached first. ButterKnife.unbind then runs the generated
		// unbind, which nulls every bound view field.
		detachMerchantAddressMultiListPresenter();

		merchantSignDetailPresenter.detachView(false);

		mMerchantSignPresenter.detachView(false);

		ButterKnife.unbind(this);

	}

	void dataAction()

	{

		initArgs();

	}

	void uiAction()

	{

		findViews(getView());

		initUI();

	}

	private void initArgs()

	{

	}

	private void findViews(View v)

	{

		ButterKnife.bind(this, v);

	}

	private void initUI()

	{

		initViews();

		initViews4OtherInfo();

		setOnInteractListener();

	}

	private void initViews()

	{
		getToolBarManager().setTitle(getString(R.string.cic_string_56_1));

		getToolBarManager().showCSPhone(isSelfSign());

		// The button starts disabled. It becomes enabled only when nextBtnEnable finds every
		// required field non-empty, and that includes the date, which has no initial text.
		mNextTv.setEnabled(false);

		// Each input follows the same pattern. It sets the length mode and a limit, then installs
		// a listener that re-checks the button and copies the current text into the matching
		// setter. The limits are passed to EditTextByBytes as given: 100 for the names, 16 for the
		// registration number and 4 for the ID value.
		mMerchantNameTraTv.setMode2CalculateStringLength();

		mMerchantNameTraTv.setBytesLimit(100);

		mMerchantNameTraTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{
				nextBtnEnable();

				String nameTra = mMerchantNameTraTv.getText().toString();

				mSignMerchantArg.setNameTra(nameTra);

			}

		});

		mMerchantNameEngTv.setMode2CalculateStringLength();

		mMerchantNameEngTv.setBytesLimit(100);

		mMerchantNameEngTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setNameEng(mMerchantNameEngTv.getText().toString());

			}

		});

		mMerchantNameTv.setMode2CalculateStringLength();

		mMerchantNameTv.setBytesLimit(100);

		mMerchantNameTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				String name = mMerchantNameTv.getText().toString();

				mSignMerchantArg.setName(name);

			}

		});

		mMerchantNumberTv.setMode2CalculateStringLength();

		mMerchantNumberTv.setBytesLimit(16);

		mMerchantNumberTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setBusinessRegistrationNum(mMerchantNumberTv.getText().toString());

			}

		});

		// A tap opens a picker through showDatePickerUiAction. If the picker reports an error, the
		// error is only printed and the field is left unchanged.
		mRegisDateTv.setOnClickListener(new OnDebouncedClickListener()

		{

			@Override
			public void onDebouncedClick(View v)

			{

				super.showMethodPathInLogCat();

				showDatePickerUiAction(DateTime.now(), DateTime.now(), null).subscribe(new Action1<DateTime>()

				{

					@Override
					public void call(DateTime dateTime)

					{

						// The argument value is read back from the view, so the upload carries the
						// formatted yyyy-MM-dd text rather than the full DateTime.
						mRegisDateTv.setText(dateTime.toString("yyyy-MM-dd"));

						mSignMerchantArg.setBRCertificateEndTime(mRegisDateTv.getText().toString());

						nextBtnEnable();

					}

				}, new Action1<Throwable>()

				{

					@Override
					public void call(Throwable throwable)

					{

						throwable.printStackTrace();

					}

				});

			}

		});

		mContactNameTv.setMode2CalculateStringLength();

		mContactNameTv.setBytesLimit(100);

		mContactNameTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setContactName(mContactNameTv.getText().toString());

			}

		});

		mIdCardNum.setMode2CalculateStringLength();

		mIdCardNum.setBytesLimit(4);

		mIdCardNum.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setIDCard(mIdCardNum.getText().toString());

			}

		});

		if (mSignMerchantArg != null)

		{

			mMerchantNameTv.setText(mSignMerchantArg.getName());

			mMerchantNameTraTv.setText(mSignMerchantArg.getNameTra());

			mMerchantNameEngTv.setText(mSignMerchantArg.getNameEng());

			mMerchantNumberTv.setText(mSignMerchantArg.getBusinessRegistrationNum());

			String brCertificateEndTime = mSignMerchantArg.getBRCertificateEndTime();

			// The date is shown only when a value is stored. A non-empty value is parsed by the
			// Joda DateTime constructor, which accepts ISO text such as the yyyy-MM-dd form the
			// picker writes, and is then reformatted.
			if (!TextUtils.isEmpty(brCertificateEndTime))

			{

				DateTime dateTime = new DateTime(brCertificateEndTime);

				mRegisDateTv.setText(dateTime.toString("yyyy-MM-dd"));

			}

			mContactNameTv.setText(mSignMerchantArg.getContactName());

			String iDCard = mSignMerchantArg.getIDCard();

			mIdCardNum.setText(iDCard);

		}

	}

	/**
	 * Limits here are 15 for the phone, 50 for the email, street and building name, and 15 for
	 * building, floor and room. The building, floor and room listeners only copy their text and do
	 * not call nextBtnEnable, because those three fields are not in the required set.
	 */
	private void initViews4OtherInfo()

	{

		// mContactPhoneTv

		mContactPhoneTv.setBytesLimit(15);

		mContactPhoneTv.setMode2CalculateStringLength();

		mContactPhoneTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setTelphone(mContactPhoneTv.getText().toString());

			}

		});

		// mEmailTv

		mEmailTv.setBytesLimit(50);

		mEmailTv.setMode2CalculateStringLength();

		mEmailTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setEmail(mEmailTv.getText().toString());

			}

		});

		try

		{

			// The user name is put into the email field only when checkEmaile accepts it. The
			// mobile phone is put into the phone field whenever a user is returned. If no user is
			// logged in, the exception is caught and both fields keep their current text.
			UserBean user = (UserBean) getUser_2();

			if (MerchantRegistrationDataManager.checkEmaile(user.getUserName()))

			{

				SysRes.resetEtText(mEmailTv, user.getUserName());

			}

			SysRes.resetEtText(mContactPhoneTv, user.getMobilePhone());

		} catch (UserNotLoginException e)

		{

			e.printStackTrace();

		}

		// mStreetNumberTv

		mStreetNumberTv.setBytesLimit(50);

		mStreetNumberTv.setMode2CalculateStringLength();

		mStreetNumberTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setStreetAddr(mStreetNumberTv.getText().toString());

			}

		});

		// mBuildingNameTv

		mBuildingNameTv.setBytesLimit(50);

		mBuildingNameTv.setMode2CalculateStringLength();

		mBuildingNameTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				nextBtnEnable();

				mSignMerchantArg.setNameOfBuilding(mBuildingNameTv.getText().toString());

			}

		});

		// mBuildingTv

		mBuildingTv.setMode2CalculateStringLength();

		mBuildingTv.setBytesLimit(15);

		mBuildingTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				mSignMerchantArg.setBuilding(mBuildingTv.getText().toString());

			}

		});

		// mFloorTv

		mFloorTv.setMode2CalculateStringLength();

		mFloorTv.setBytesLimit(15);

		mFloorTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				mSignMerchantArg.setFloor(mFloorTv.getText().toString());

			}

		});

		// mRoomTv

		mRoomTv.setMode2CalculateStringLength();

		mRoomTv.setBytesLimit(15);

		mRoomTv.setListener(new EditTextByBytes.Listener()

		{

			@Override
			public void onTextChange(int input_str_length)

			{

				mSignMerchantArg.setUnit(mRoomTv.getText().toString());

			}

		});

	}

	/**
	 * Copies the contact and address part of a loaded record into the upload argument and into the
	 * inputs. Phone and the address parts always overwrite what is there. Email is applied only
	 * when non-empty, so an email prefilled from the user name survives a record that has none.
	 * Province, city and district go into the argument as ids and into the three views as names.
	 * Nothing changes when the record has no merchant entity.
	 */
	public void showMerchantSignDetailUi4OtherInfo()

	{

		MerchantInfoBean merchantEntity = merchantSignDetailPresenter.getMerchantSignBean().getmMerchantEntity();

		if (merchantEntity != null)

		{

			String telPhone = merchantEntity.getTelphone();

			mSignMerchantArg.setTelphone(telPhone);

			String email = merchantEntity.getEmail();

			if (!TextUtils.isEmpty(email))

			{

				mSignMerchantArg.setEmail(email);

				mEmailTv.setText(email);

			}

			String streetAddr = merchantEntity.getStreetAddr();

			mSignMerchantArg.setStreetAddr(streetAddr);

			String nameOfBuilding = merchantEntity.getNameOfBuilding();

			mSignMerchantArg.setNameOfBuilding(nameOfBuilding);

			String building = merchantEntity.getBuilding();

			mSignMerchantArg.setBuilding(building);

			String floor = merchantEntity.getFloor();

			mSignMerchantArg.setFloor(floor);

			String unit = merchantEntity.getUnit();

			mSignMerchantArg.setUnit(unit);

			mSignMerchantArg.setProvinceId(merchantEntity.getProvinceId());

			mSignMerchantArg.setCityId(merchantEntity.getCityId());

			mSignMerchantArg.setPrefecturesId(merchantEntity.getPrefecturesId());

			mContactPhoneTv.setText(telPhone);

			mAddressTv.setText(merchantEntity.getProvinceName());

			mAddress2Tv.setText(merchantEntity.getCityName());

			mAddress3Tv.setText(merchantEntity.getPrefecturesName());

			mStreetNumberTv.setText(streetAddr);

			mBuildingNameTv.setText(nameOfBuilding);

			mBuildingTv.setText(building);

			mFloorTv.setText(floor);

			mRoomTv.setText(unit);

		}

	}

	/**
	 * Returns true only when str has at least one digit and at least one letter and consists
	 * solely of ASCII letters and digits. For A1b2 both flags are set and the regex matches, so
	 * the result is true. For 1234 there is no letter, so the result is false. A non-ASCII letter
	 * sets isLetter but fails the regex.
	 */
	public boolean isLetterDigit(String str)

	{

		boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字

		boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母

		for (int i = 0; i < str.length(); i++)

		{

			if (Character.isDigit(str.charAt(i)))

			{ // 用char包装类中的判断数字的方法判断每一个字符

				isDigit = true;

			}

			if (Character.isLetter(str.charAt(i)))

			{ // 用char包装类中的判断字母的方法判断每一个字符

				isLetter = true;

			}

		}

		String regex = "^[a-zA-Z0-9]+$";// 其他需要，直接修改正则表达式就好

		boolean isRight = isDigit && isLetter && str.matches(regex);

		return isRight;

	}

	/**
	 * Enables the button only when eight fields are non-empty: registration number, date, contact
	 * name, ID, phone, province view, street and building name. The three merchant names, the city
	 * and district views, and building, floor and room are not checked. Only emptiness is tested
	 * here; format checks happen on click.
	 */
	public void nextBtnEnable()

	{

		boolean isNextEnable = false;

		boolean merchantNumberEmpty = TextUtils.isEmpty(mMerchantNumberTv.getText().toString());

		boolean regisDateEmpty = TextUtils.isEmpty(mRegisDateTv.getText().toString());

		boolean contactNameEmpty = TextUtils.isEmpty(mContactNameTv.getText().toString());

		boolean idCardEmpty = TextUtils.isEmpty(mIdCardNum.getText().toString());

		if (!merchantNumberEmpty && !regisDateEmpty && !contactNameEmpty && !idCardEmpty)

		{

			isNextEnable = true;

		}

		boolean contactPhoneEmpty = TextUtils.isEmpty(mContactPhoneTv.getText().toString());

		boolean addressEmpty = TextUtils.isEmpty(mAddressTv.getText().toString());

		boolean streetNumberEmpty = TextUtils.isEmpty(mStreetNumberTv.getText().toString());

		boolean buildingNameEmpty = TextUtils.isEmpty(mBuildingNameTv.getText().toString());

		// This block can only keep true. If any of the first four fields was empty, isNextEnable
		// is already false and stays false.
		if (isNextEnable && !contactPhoneEmpty && !addressEmpty && !streetNumberEmpty && !buildingNameEmpty)

		{

			isNextEnable = true;

		} else

		{

			isNextEnable = false;

		}

		mNextTv.setEnabled(isNextEnable);

	}

	/**
	 * Runs when the detail load succeeds. It calls the base handling, then fills the contact and
	 * address part, then copies the names, registration number, date, contact name and ID into
	 * both the inputs and the argument. An empty date clears the date view. The argument keeps the
	 * date string exactly as the record returned it.
	 */
	@Override
	public void showMerchantSignDetailUi()

	{

		super.showMerchantSignDetailUi();

		showMerchantSignDetailUi4OtherInfo();

		MerchantInfoBean merchantEntity = merchantSignDetailPresenter.getMerchantSignBean().getmMerchantEntity();

		if (merchantEntity != null)

		{

			String name = merchantEntity.getName();

			mMerchantNameTv.setText(name);

			String nameTra = merchantEntity.getNameTra();

			mMerchantNameTraTv.setText(nameTra);

			String nameEng = merchantEntity.getNameEng();

			mMerchantNameEngTv.setText(nameEng);

			String businessRegistrationNum = merchantEntity.getBusinessRegistrationNum();

			mMerchantNumberTv.setText(businessRegistrationNum);

			String BRCertificateEndTime = merchantEntity.getBRCertificateEndTime();

			mRegisDateTv.setText(TextUtils.isEmpty(BRCertificateEndTime) ? "" : new DateTime(BRCertificateEndTime).toString("yyyy-MM-dd"));

			String contactName = merchantEntity.getContactName();

			mContactNameTv.setText(contactName);

			String IDCard = merchantEntity.getIDCard();

			mSignMerchantArg.setIDCard(IDCard);

			mIdCardNum.setText(IDCard);

			mSignMerchantArg.setName(name);

			mSignMerchantArg.setNameTra(nameTra);

			mSignMerchantArg.setNameEng(nameEng);

			mSignMerchantArg.setBRCertificateEndTime(BRCertificateEndTime);

			mSignMerchantArg.setBusinessRegistrationNum(businessRegistrationNum);

			mSignMerchantArg.setContactName(contactName);

		}

	}

	@Override
	public void showEmptyMerchantSignDetailUi()

	{

	}

	@Override
	public void showFailMerchantSignDetailUi()

	{

	}

	@Override
	public void showLoadingMerchantSignDetailUi()

	{

	}

	private void setOnInteractListener()

	{

		// Checks run in order and stop at the first failure with a message. The phone's trimmed
		// length must be from 8 to 15, so 7 digits fail and 15 pass. The email may be empty, but
		// non-empty text must pass isEmailStrValid. The ID must be exactly 4 characters and pass
		// isLetterDigit. Only after all three pass are the status and seller id set and the upload
		// started.
		mNextTv.setOnClickListener(new OnDebouncedClickListener()

		{

			@Override
			public void onDebouncedClick(View v)

			{

				super.showMethodPathInLogCat();

				int length = mContactPhoneTv.getText().toString().trim().length();

				final boolean phoneNumberValid = length >= 8 && length <= 15;

				if (!phoneNumberValid)

				{

					showInfo(com.welbelia.pay.R.string.utils_Please_enter_a_valid_Contact_Number);

					return;

				}

				final boolean isEmailStrValid = SysRes.isEmailStrValid(mEmailTv.getText().toString().trim());

				if (!isEmailStrValid)

				{

					if (!TextUtils.isEmpty(mEmailTv.getText().toString()))

					{

						showInfo(com.welbelia.basic.R.string.personCenter_error_email_addr);

						return;

					}

				}

				if (mIdCardNum.getText().toString().length() != 4 || !isLetterDigit(mIdCardNum.getText().toString()))

				{

					showInfo(R.string.cic_strings_225);

					return;

				}

				mSignMerchantArg.setDataStatus("1");

				final String sellerUserId = getArguments().getString("ARG_sellerUserId", "");

				mSignMerchantArg.setSellerUserId(sellerUserId);

				mMerchantSignPresenter.uploadEditedMerchantSign();

			}

		});

	}

	@Override
	public void showMerchantSignEditorUI(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg)

	{

	}

	@Override
	public void showUploadEditedMerchantSignFailUi(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg)

	{

	}

	/**
	 * On a successful upload, opens the certification step with the keyId from the server result
	 * and the same self-sign flag.
	 */
	@Override
	public void showUploadEditedMerchantSignSuccUi(MerchantSignServerInterface.UploadMerchantSignArg uploadMerchantSignArg, ResultBean resultBean)

	{

		MerchantSignActivity.startSelfSignStep1SubmitCertificationPage(getActivity(), resultBean.getKeyId(), isSelfSign());

	}

	/**
	 * Created and attached in onViewCreated and detached in onDestroyView. It supplies the address
	 * beans used to build the city picker.
	 */
	private MerchantAddressMultiListPresenter mMerchantAddressMultiListPresenter;

	private void initMerchantAddressMultiListPresenter()

	{

		mMerchantAddressMultiListPresenter = new MerchantAddressMultiListPresenter();

		mMerchantAddressMultiListPresenter.attachView(this);

	}

	private void detachMerchantAddressMultiListPresenter()

	{

		mMerchantAddressMultiListPresenter.detachView(false);

	}

	@Override
	public void showEmptyMerchantAddressListUi()

	{

	}

	@Override
	public void showFailMerchantAddressListUi()

	{

	}

	/**
	 * Runs when the address list loads. It builds a three-level province, city and district picker
	 * from the presenter's beans and makes a tap on any of the three address views open that one
	 * picker. A selection writes the three names to the views and the three ids to the upload
	 * argument, then re-checks the button. Cancelling changes nothing.
	 */
	@Override
	public void showMerchantAddressListUi()

	{

		final JDCityPicker jdCityPicker = new JDCityPicker();

		jdCityPicker.init(getActivity(), mMerchantAddressMultiListPresenter.getMerchantaddressBeans());

		jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener()

		{

			@Override
			public void onSelected(ProvinceBean province, CityBean city, DistrictBean district)

			{

				mAddressTv.setText(province.getName());

				mAddress2Tv.setText(city.getName());

				mAddress3Tv.setText(district.getName());

				mSignMerchantArg.setProvinceId(province.getId());

				mSignMerchantArg.setCityId(city.getId());

				mSignMerchantArg.setPrefecturesId(district.getId());

				nextBtnEnable();

			}

			@Override
			public void onCancel()

			{

			}

		});

		// 显示不同列级别

		JDCityConfig.Builder jdCityConfigBuilder = new JDCityConfig.Builder();

		jdCityConfigBuilder.setJDCityShowType(JDCityConfig.ShowType.PRO_CITY_DIS);

		jdCityPicker.setJDCityConfig(jdCityConfigBuilder.build());

		View.OnClickListener clickListener = new View.OnClickListener()

		{

			@Override
			public void onClick(View view)

			{

				jdCityPicker.showCityPicker();

			}

		};

		mAddressTv.setOnClickListener(clickListener);

		mAddress2Tv.setOnClickListener(clickListener);

		mAddress3Tv.setOnClickListener(clickListener);

	}

}
