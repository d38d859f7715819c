package com.wallet.platfrom.sdk;

import com.wallet.platfrom.sdk.beans.WithdrawDataBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 钱包平台方需要实现的接口
 */
public interface IWalletPlatfromInterface {

    /**
     * 获取SDK所需要的所有配置信息
     */
    public WalletPlatfromConfig getConfig();

    /**
     * 平台方对地址进行处理
     * 
     * @param type 币种型号
     * @param addresses 需要处理的地址
     * @return 平台方处理的地址条数
     */
    public Integer processAddress(String type, List<String> addresses);
    
    /**
     * 平台方对指定地址进行充值
     *
     * @param type 币种型号
     * @param address 充值地址
     * @param value 充值数量
     * @return 平台方处理结果
     */
    public ProcessResult charge(String type, String address, BigDecimal value);
    
    /**
     * 平台方确认充值
     *
     * @param type 币种型号
     * @param chargeId 充值ID
     * @return 平台方处理结果
     */
    public ProcessResult confirmCharge(String type, Integer chargeId);
    
    /**
     * 供SDK获取待提现的批量数据
     *
     * @return 待提现的批量数据{@link WithdrawDataBean}
     */
    public List<WithdrawDataBean> getWithdrawDatas();
    
    /**
     * 处理提现结果
     *
     * @param success 是否提现成功
     * @param type 币种型号
     * @param hash 提现交易hash
     * @param result 单笔提现数据{@link WithdrawDataBean}
     * @return 平台方处理结果
     */
    public ProcessResult processWithdrawResult(Boolean success, String type, String hash, WithdrawDataBean result);
    
}
