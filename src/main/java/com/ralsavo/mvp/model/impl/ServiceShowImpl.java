/*
 * Supplies the list shown for the decoration-service section of the project showcase, built
 * entirely in memory with no network or storage access. getServiceShowList hands off to getData,
 * which assembles a new list on every call, so callers always get five entries in a fixed order.
 */
package com.ralsavo.mvp.model.impl;

import com.ralsavo.entity.ServiceShowBean;
import com.ralsavo.mvp.model.IServiceShowModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 工程展示-装修服务 加载数据封装类
 */
public class ServiceShowImpl implements IServiceShowModel {
    @Override
    public List<ServiceShowBean> getServiceShowList() {
        return getData();

    }

    /**
     * 获取数据信息
     */
    private List<ServiceShowBean> getData() {
        // All five beans receive this one four-address list object, so if ServiceShowBean keeps
        // the reference, a change made through one bean shows in every bean.
        List<String> detailsimg = new ArrayList<String>();
        detailsimg.add("http://images.tobosu.com/Case/20115171110630763.jpg");
        detailsimg.add("http://img5q.duitang.com/uploads/item/201412/29/20141229170105_xLekY.jpeg");
        detailsimg.add("http://www.user1.jqw.com/2012/12/21/659151/product/b201212251513034552.jpg");
        detailsimg.add("http://img3.house365.com/upload/2011/09/02/13149761184e60f1764822a.jpg");

        // Each call returns a new ArrayList, so a caller that edits the returned list does not
        // change what later calls return.
        List<ServiceShowBean> showlist = new ArrayList<ServiceShowBean>();

        // The arguments are a cover image address, two name strings, a description text and the
        // shared detail-image list.
        showlist.add(new ServiceShowBean("http://pic3.nipic.com/20090519/385351_102648095_2.jpg", "张三", "习大大", "花瓣网,设计师寻找灵感的天堂!图片素材领导者,榜你采集,发现网络上你喜欢的失误,你可以用它手机灵感,保存有用的素材,计划旅行,晒晒自己想要的东西,非常的赞", detailsimg));
        showlist.add(new ServiceShowBean("http://pic3.nipic.com/20090527/385351_085213078_2.jpg", "周杰伦", "刘德华", "花瓣网,设计师寻找灵感的天堂!图片素材领导者,榜你采集,发现网络上你喜欢的失误,你可以用它手机灵感,保存有用的素材,计划旅行,晒晒自己想要的东西,非常的赞", detailsimg));
        showlist.add(new ServiceShowBean("http://pic26.nipic.com/20130104/8621417_153828319142_2.jpg", "周杰伦", "刘德华", "花瓣网,设计师寻找灵感的天堂!图片素材领导者,榜你采集,发现网络上你喜欢的失误,你可以用它手机灵感,保存有用的素材,计划旅行,晒晒自己想要的东西,非常的赞", detailsimg));
        showlist.add(new ServiceShowBean("http://pic24.nipic.com/20121017/4562496_080512407139_2.jpg", "周杰伦", "刘德华", "花瓣网,设计师寻找灵感的天堂!图片素材领导者,榜你采集,发现网络上你喜欢的失误,你可以用它手机灵感,保存有用的素材,计划旅行,晒晒自己想要的东西,非常的赞", detailsimg));
        showlist.add(new ServiceShowBean("http://img6.house365.com/upload/2011/09/02/thumb/13149761164e60f174bfb51.jpg", "周杰伦", "刘德华", "花瓣网,设计师寻找灵感的天堂!图片素材领导者,榜你采集,发现网络上你喜欢的失误,你可以用它手机灵感,保存有用的素材,计划旅行,晒晒自己想要的东西,非常的赞", detailsimg));

        // The order of the adds above is the order the caller receives.
        return showlist;

    }
}
