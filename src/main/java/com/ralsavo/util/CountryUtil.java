package com.ralsavo.util;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * 省、市、区县数据（选择地址用）
 * 每行：省|市:区县,区县…|市:区县…
 */
public class CountryUtil {

	/**
	 * Each entry is province|city:county,county|city:county…; every city segment must contain ":",
	 * or class initialisation fails.
	 */
	private static final String[] DATA = {
			"北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区,通州区",
			"天津市|天津市:和平区,河西区,南开区,河北区,滨海新区",
			"上海市|上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区,闵行区",
			"重庆市|重庆市:渝中区,江北区,南岸区,沙坪坝区,九龙坡区",
			"江苏省|南京市:玄武区,秦淮区,建邺区,鼓楼区,栖霞区|苏州市:姑苏区,虎丘区,吴中区,相城区,吴江区|无锡市:梁溪区,锡山区,惠山区,滨湖区,新吴区",
			"浙江省|杭州市:上城区,拱墅区,西湖区,滨江区,萧山区|宁波市:海曙区,江北区,北仑区,镇海区,鄞州区|温州市:鹿城区,龙湾区,瓯海区",
			"山东省|济南市:历下区,市中区,槐荫区,天桥区,历城区|青岛市:市南区,市北区,黄岛区,崂山区,李沧区,城阳区",
			"河南省|郑州市:中原区,二七区,管城回族区,金水区,惠济区",
			"湖北省|武汉市:江岸区,江汉区,硚口区,汉阳区,武昌区,洪山区",
			"广东省|广州市:越秀区,荔湾区,海珠区,天河区,白云区|深圳市:福田区,罗湖区,南山区,宝安区,龙岗区|佛山市:禅城区,南海区,顺德区,三水区,高明区",
			"四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区" };

	/**
	 * LinkedHashMap keeps the order of DATA, so provinces and cities come back in listed order.
	 */
	private static final Map<String, String[]> CITYS = new LinkedHashMap<String, String[]>();
	/**
	 * Keyed by city name alone, so a city name repeated in another province would replace the
	 * earlier county list.
	 */
	private static final Map<String, String[]> COUNTYS = new LinkedHashMap<String, String[]>();

	static {
		for (String line : DATA) {
			String[] parts = line.split("\\|");
			String[] citys = new String[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				String[] city = parts[i].split(":");
				citys[i - 1] = city[0];
				COUNTYS.put(city[0], city[1].split(","));
			}
			CITYS.put(parts[0], citys);
		}
	}

	/** 省份 */
	public static String[] getProvinces() {
		return CITYS.keySet().toArray(new String[0]);
	}

	/** 省内的市 */
	public static String[] getCitys(String province) {
		String[] citys = CITYS.get(province);
		// Unknown or null names give an empty array rather than null.
		return citys == null ? new String[0] : citys;
	}

	/** 市内的区县 */
	public static String[] getCountys(String city) {
		String[] countys = COUNTYS.get(city);
		return countys == null ? new String[0] : countys;
	}
}
