package com.selrilio.shix;

/**
 * The view ids that the Kotlin screens look up, under the names they use. SettingActivity shares
 * fragment_me_ui with MeFragment, so its user agreement and privacy entries are userRule and policy.
 */
public final class ViewIds {
  public static final int topBar = R.id.topbar;
  public static final int list = R.id.list;
  public static final int btnStart = R.id.btnStart;
  public static final int btnStartPing = R.id.btnStartPing;
  public static final int btnSubmit = R.id.btnSubmit;
  public static final int etAddress = R.id.etAddress;
  public static final int etFeedback = R.id.etFeedback;
  public static final int feedback = R.id.feedback;
  public static final int userAgreement = R.id.userRule;
  public static final int privacy = R.id.policy;
  public static final int about = R.id.about;
  public static final int tvCcky = R.id.tvCcky;
  public static final int tvCcyy = R.id.tvCcyy;
  public static final int tvCharger = R.id.tvCharger;
  public static final int tvChargingStatus = R.id.tvChargingStatus;
  public static final int tvContent = R.id.tvContent;
  public static final int tvDcHealth = R.id.tvDcHealth;
  public static final int tvDl = R.id.tvDl;
  public static final int tvDsl = R.id.tvDsl;
  public static final int tvFbl = R.id.tvFbl;
  public static final int tvFwq = R.id.tvFwq;
  public static final int tvFwqZt = R.id.tvFwqZt;
  public static final int tvHealth = R.id.tvHealth;
  public static final int tvLevel = R.id.tvLevel;
  public static final int tvLjzt = R.id.tvLjzt;
  public static final int tvMidu = R.id.tvMidu;
  public static final int tvName = R.id.tvName;
  public static final int tvNcky = R.id.tvNcky;
  public static final int tvNcyy = R.id.tvNcyy;
  public static final int tvQd = R.id.tvQd;
  public static final int tvReceive = R.id.tvReceive;
  public static final int tvSend = R.id.tvSend;
  public static final int tvTechnology = R.id.tvTechnology;
  public static final int tvTemperature = R.id.tvTemperature;
  public static final int tvVersion = R.id.tvVersion;
  public static final int tvWifiName = R.id.tvWifiName;
  public static final int tvWlzt = R.id.tvWlzt;
  public static final int tvXhzt = R.id.tvXhzt;
  public static final int tvXinghao = R.id.tvXinghao;
  public static final int tvYanchi = R.id.tvYanchi;
}
