/*
 * Screen for setting a new password in one of two modes, chosen by the "typp" extra. With "1" it
 * is the forgot-password flow: it takes the student id from the intent and hides the old-password
 * field. With any other value it is the change-password flow: it reads the id and profile details
 * from SpUtils. Tapping the right-hand "完成" text runs checkIsNull, and only when that returns
 * false does setPassHttp fill a SetPassControl and send it. doRequestSuccess then reacts to that
 * control's reply.
 */
package com.evdelia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdelia.R;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.control.SetPassControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.weidget.ImageViewPlus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *修改密码
 */
public class ForGetPass extends BaseActivity {
	private TextView tv_psUName,tv_psUaerTel,tv_psCarType;
	private EditText yuanliapass,newpass1,newpass2;
	private RelativeLayout relativeLayout;
	/**
	 * UpdateType starts at "1" and initView sets it to "0" in forgot mode. initData replaces it
	 * with the UpdateType extra, and setPassHttp sends whichever value was stored last.
	 */
	private String StuId,UpdateType="1",typp,yumima,xinmima1,xinmima2;
	SetPassControl control;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_setpasswd;
	}
	@Override
	protected void initView() {
		StatusBarUtil.setRootViewFitsSystemWindows(this, true);
		StatusBarUtil.setTranslucentStatus(this);
		StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
		if(!StatusBarUtil.setStatusBarDarkTheme(this, false)){
			//不支持设置深色风格时, 再设置一次状态栏颜色
			StatusBarUtil.setStatusBarColor(this,0xff6DA0F3);
		}
		yuanliapass=(EditText) $findViewById(R.id.et_old_password);
		newpass2=(EditText) $findViewById(R.id.et_newtwo_passWord);
		newpass1=(EditText) $findViewById(R.id.et_new_passWord);
		relativeLayout=(RelativeLayout) $findViewById(R.id.RelativeLayout2);
		tv_psUName=(TextView) $findViewById(R.id.tv_psUName);
		tv_psUaerTel=(TextView) $findViewById(R.id.tv_psUaerTel);
		tv_psCarType=(TextView) $findViewById(R.id.tv_psCarType);
		setRight_tv(0,"完成");
		tv_psUName.setText("姓名："+(String)SpUtils.get(this,"StuName", ""));
		// Both getExtras() and the "typp" extra must be present, because typp is compared with
		// equals here and in later callbacks and a null value would throw.
		typp=getIntent().getExtras().getString("typp");
		if (typp.equals("1")) {//忘记密码接口
			StuId=getIntent().getExtras().getString("StuId");
			UpdateType="0";
			LogUtils.e("id==",StuId);
			relativeLayout.setVisibility(View.GONE);
			yuanliapass.setVisibility(View.GONE);
			findViewById(R.id.RelativeLayout01).setVisibility(View.GONE);
		}else{//修改密码接口
			StuId=(String)SpUtils.get(this,"StuId", "");
			relativeLayout.setVisibility(View.GONE);
			yuanliapass.setVisibility(View.VISIBLE);
			ImageViewPlus roundImageView=(ImageViewPlus) $findViewById(R.id.RoundImageView01);
			tv_psUaerTel.setText((String)SpUtils.get(this, "Phone", ""));
			tv_psCarType.setText((String)SpUtils.get(this, "ProfessionName", ""));
			//使用图片加载工具类加载图片
			GildeUtils.loadImageViewLoding(ForGetPass.this,(String)SpUtils.get(this, "PhotoImage",""),roundImageView,R.drawable.touxiang);
		}
		
	}

	@Override
	protected void setListener() {
		right_tv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Read from the launching intent, so the value sent depends on the caller passing an
		// UpdateType extra.
		UpdateType=getIntent().getExtras().getString("UpdateType");
		setCent_tv("修改密码",null);
		setBack_iv();
	}

	@Override
	public void widgetClick(View view) {
		if (view==right_tv) {
			// The request is built only when validation finds nothing missing or invalid.
			if (!checkIsNull()) setPassHttp();
		}
	}

	@Override
	public void doRequestFall(String tag, BaseBean baseBean) {
		
	}

	@Override
	public void doRequestSuccess(String tag, BaseBean baseBean) {
		if (baseBean.mControlCode == BaseBean.ControlCode.SetPassControl) {
			$toast(baseBean.returnMsg);
			// In forgot mode the user goes to LoginActivity2 before this screen closes; in change
			// mode the screen just closes.
			if (typp.equals("1")) {
				$startActivity(LoginActivity2.class);
			}
			finish();
		}
	}

	/**
	 * 修改密码
	 */
	private void setPassHttp() {
		control=new SetPassControl(ForGetPass.this,this);
		control.StuId=StuId;
		control.NewPassWord=xinmima1;
		control.OldPassWord=yumima;
		control.UpdateType=UpdateType;
		control.doRequest();
	}
	/**
	 * The lookaheads require at least one uppercase letter, one lowercase letter and one digit,
	 * and the body allows only ASCII letters and digits, eight or more of them. For example,
	 * "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter and "Abcdef1!" fails on
	 * the symbol.
	 */
	public  boolean isPassword(String pass) {
		String word="^(?=.*?[A-Z])(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9]{8,}$";
		Pattern pattern= Pattern.compile(word);
		Matcher matcher=pattern.matcher(pass);
		boolean b= matcher.matches();
		return b;
	}
	/**
	 * 判断是否为空
	 */
	private boolean checkIsNull() {
		yumima=yuanliapass.getText().toString();
		xinmima1=newpass1.getText().toString();
		xinmima2=newpass2.getText().toString();
		if (typp.equals("1")) {
			// In forgot mode the old-password field is hidden, so this branch applies only while
			// that field is visible.
			if (yuanliapass.getVisibility() == View.VISIBLE && yumima.isEmpty()) {
				$toast("原密码不能为空");
				return true;
			}else if(xinmima1.isEmpty()) {
				$toast("新密码不能为空");
				return true;
			}
			else if(xinmima2.isEmpty()) {
				$toast("确认密码不能为空");
				return true;
			}
			else if(!isPassword(xinmima1)){
				$toast("密码必须由数字、字母大小写、长度8位以上组成");
				return true;
			}
			else if(!isPassword(xinmima2)){
				$toast("密码必须由数字、字母大小写、长度8位以上组成");
				return true;
			}
			else if(!xinmima1.equals(xinmima2)) {
				$toast("两次密码不一致");
				return true;
			}
		}
		if (typp.equals("0")) {
			if (yumima.isEmpty()) {
				$toast("原密码不能为空");
				return true;
			}else if(xinmima1.isEmpty()) {
				$toast("新密码不能为空");
				return true;
			}
			else if(xinmima2.isEmpty()) {
				$toast("确认密码不能为空");
				return true;
			}
			else if(!isPassword(xinmima1)){
				$toast("密码必须由数字、字母大小写、长度8位以上组成");
				return true;
			}
			else if(!isPassword(xinmima2)){
				$toast("密码必须由数字、字母大小写、长度8位以上组成");
				return true;
			}
			else if(!xinmima1.equals(xinmima2)) {
				$toast("两次密码不一致");
				return true;
			}
		}
		return false;
	}
}
