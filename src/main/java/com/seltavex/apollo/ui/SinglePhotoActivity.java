/*
 * Shows one image loaded by Glide from the "pic" extra; a "signature" extra, when present, is
 * attached as a cache signature, so a different signature string makes Glide load the same address
 * again instead of using its cached copy.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;

public class SinglePhotoActivity extends BaseActivity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_single_photo);
       ImageView imageView = (ImageView) findViewById(R.id.image_view);
       Intent intent = getIntent();
       String pic = intent.getStringExtra("pic");
       if (getIntent().hasExtra("signature")){
           Glide.with(this).load(pic).signature(new StringSignature(getIntent().getStringExtra("signature"))).into(imageView);
       }else {
           Glide.with(this).load(pic).into(imageView);
       }

   }
}
